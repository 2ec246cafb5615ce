package app.settings.items

import androidx.annotation.DrawableRes

/**
 * One row of the settings list. getType picks the row layout; rows without an icon return 0 from
 * getIconRes, and rows without a switch ignore setChecked.
 */
interface SettingItem {
    fun getTitle(): String

    fun getSummary(): String

    fun setSummary(s: String)

    fun getType(): Int

    @DrawableRes
    fun getIconRes(): Int

    fun isChecked(): Boolean

    fun setChecked(checked: Boolean)
}
