package app.settings.items

import androidx.annotation.DrawableRes
import settingitems.SettingListItem

/**
 * One row of the settings list. getType picks the row layout; rows without an icon return 0 from
 * getIconRes, and rows without a switch ignore setChecked.
 */
interface SettingItem : SettingListItem {
    fun getTitle(): String

    fun getSummary(): String

    override fun setSummary(s: String)

    override fun getType(): Int

    @DrawableRes
    fun getIconRes(): Int

    fun isChecked(): Boolean

    fun setChecked(checked: Boolean)
}
