package viewholder

import android.view.View
import notify.setting.SettingsAdapter
import settingitems.SettingListItem

/** The SMS promotion switch of the settings list (same row as the other switches). */
class OptionCheckboxViewHolder<T : SettingListItem>(view: View, listener: SettingsAdapter.SettingsListener?) :
    CheckboxViewHolder<T>(view, listener)
