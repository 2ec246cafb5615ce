/*
 * Binds a settings row's icon and title, and routes a tap through SettingsClicks by the row's
 * type; with a null listener the tap does nothing.
 */
package viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.event.ViewIds
import app.settings.items.SettingItem
import notify.setting.SettingsAdapter
import notify.setting.SettingsViewHolderBase
import settingitems.SettingListItem

/** A one-line entry of the settings list: icon and title; a tap asks the listener for its action. */
class SingleLineViewHolder<T : SettingListItem>(
    view: View,
    private val listener: SettingsAdapter.SettingsListener?,
) : SettingsViewHolderBase.SettingsViewHolder<T>(view) {

    private val icon: ImageView = view.findViewById(ViewIds.setting_item_icon)
    private val title: TextView = view.findViewById(ViewIds.setting_item_title)

    override fun bind(item: T) {
        val row = item as SettingItem
        // An icon resource of 0 skips the call, so the view keeps whatever image it already shows,
        // such as that of a row bound earlier.
        if (row.getIconRes() != 0) icon.setImageResource(row.getIconRes())
        title.text = row.getTitle()
        itemView.setOnClickListener { listener?.let { SettingsClicks.dispatch(row.getType(), it) } }
    }
}
