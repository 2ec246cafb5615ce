package viewholder

import android.view.View
import notify.setting.SettingsAdapter
import settingitems.SettingListItem

/** An e-mail notification switch of the settings list (same row as the push switches). */
class EmailCheckboxViewHolder<T : SettingListItem>(view: View, listener: SettingsAdapter.SettingsListener?) :
    CheckboxViewHolder<T>(view, listener)
