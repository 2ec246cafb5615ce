/*
 * Shows only a settings row's title; no click listener is set, so tapping a section row does
 * nothing.
 */
package viewholder

import android.view.View
import android.widget.TextView
import app.event.ViewIds
import app.settings.items.SettingItem
import notify.setting.SettingsViewHolderBase
import settingitems.SettingListItem

/** A section title of the settings list. */
class SectionViewHolder<T : SettingListItem>(view: View) : SettingsViewHolderBase.SettingsViewHolder<T>(view) {

    private val title: TextView = view.findViewById(ViewIds.setting_item_title)

    override fun bind(item: T) {
        // An item that is not a SettingItem fails here with a ClassCastException.
        title.text = (item as SettingItem).getTitle()
    }
}
