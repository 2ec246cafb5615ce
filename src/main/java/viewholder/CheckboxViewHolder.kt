package viewholder

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.event.ViewIds
import app.settings.items.SettingItem
import notify.setting.SettingsAdapter
import notify.setting.SettingsViewHolderBase
import settingitems.SettingListItem

/**
 * A notification switch of the settings list: icon, title, explanation and the switch. A tap on
 * the row flips the shown switch and asks the listener to save the new state.
 */
open class CheckboxViewHolder<T : SettingListItem>(
    view: View,
    private val listener: SettingsAdapter.SettingsListener?,
) : SettingsViewHolderBase.SettingsViewHolder<T>(view) {

    private val icon: ImageView = view.findViewById(ViewIds.setting_item_icon)
    private val title: TextView = view.findViewById(ViewIds.setting_item_title)
    private val summary: TextView = view.findViewById(ViewIds.setting_item_summary)
    private val switch: CompoundButton = view.findViewById(ViewIds.setting_item_switch)

    override fun bind(item: T) {
        val row = item as SettingItem
        if (row.getIconRes() != 0) icon.setImageResource(row.getIconRes())
        title.text = row.getTitle()
        summary.text = row.getSummary()
        switch.isChecked = row.isChecked()
        itemView.setOnClickListener {
            row.setChecked(!row.isChecked())
            switch.isChecked = row.isChecked()
            listener?.let { SettingsClicks.dispatch(row.getType(), it) }
        }
    }
}
