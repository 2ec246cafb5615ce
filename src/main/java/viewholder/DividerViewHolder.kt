package viewholder

import android.view.View
import notify.setting.SettingsViewHolderBase
import settingitems.SettingListItem

/** A divider line of the settings list; nothing to bind. */
class DividerViewHolder(view: View) : SettingsViewHolderBase.SettingsViewHolder<SettingListItem>(view)
