/*
 * Setting row of type 22 that shows a drawable icon with a title; it has no summary or check
 * state, and setSummary and setChecked ignore their input.
 */
package app.settings.items

import androidx.annotation.DrawableRes

class IconTitleItem(
    @DrawableRes private val iconRes: Int,
    private val title: String,
) : SettingItem {
    override fun getTitle(): String = title

    override fun setSummary(content: String) {}

    override fun getSummary(): String = ""

    override fun getType(): Int = 22

    override fun isChecked(): Boolean = false

    override fun setChecked(checked: Boolean) {}

    @DrawableRes
    override fun getIconRes(): Int = iconRes
}
