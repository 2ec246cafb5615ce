package viewholder

import android.view.View
import android.widget.TextView
import app.event.ViewIds
import app.settings.items.SettingItem
import notify.setting.SettingsAdapter
import notify.setting.SettingsViewHolderBase
import settingitems.SettingListItem

/** The e-mail language entry of the settings list: the chosen language; a tap opens the language picker. */
class EmailLanguageViewHolder<T : SettingListItem>(
    view: View,
    private val listener: SettingsAdapter.SettingsListener?,
) : SettingsViewHolderBase.SettingsViewHolder<T>(view) {

    private val title: TextView = view.findViewById(ViewIds.setting_item_title)

    override fun bind(item: T) {
        val row = item as SettingItem
        title.text = row.getTitle()
        itemView.setOnClickListener { listener?.let { SettingsClicks.dispatch(row.getType(), it) } }
    }
}
