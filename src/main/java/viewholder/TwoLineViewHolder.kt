/*
 * Binds a settings row's icon, title and summary, and routes taps through SettingsClicks by the
 * row's type only when a listener was given.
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

/** A two-line entry of the settings list: icon, title and summary; tappable when it has a listener. */
class TwoLineViewHolder<T : SettingListItem>(
    view: View,
    private val listener: SettingsAdapter.SettingsListener?,
) : SettingsViewHolderBase.SettingsViewHolder<T>(view) {

    private val icon: ImageView = view.findViewById(ViewIds.setting_item_icon)
    private val title: TextView = view.findViewById(ViewIds.setting_item_title)
    private val summary: TextView = view.findViewById(ViewIds.setting_item_summary)

    override fun bind(item: T) {
        val row = item as SettingItem
        if (row.getIconRes() != 0) icon.setImageResource(row.getIconRes())
        title.text = row.getTitle()
        summary.text = row.getSummary()
        val clicks = listener
        if (clicks != null) {
            // The action is picked by the row's type: type 13, for example, calls onAboutClick,
            // and a type with no case in SettingsClicks calls nothing.
            itemView.setOnClickListener { SettingsClicks.dispatch(row.getType(), clicks) }
        } else {
            // Without a listener the row gets no click handler, so a tap does nothing.
            itemView.setOnClickListener(null)
        }
    }
}
