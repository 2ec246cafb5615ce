package app.settings.items

import androidx.annotation.DrawableRes

/**
 * A one-line entry of the settings list. [index] says which and so its row type (16 + index):
 * 0 clear the cache, 1 third-party software notices, 2 privacy, 3 service announcement.
 */
class LinkItem(
    @DrawableRes private val iconRes: Int,
    private val title: String,
    private val index: Int,
) : SettingItem {
    override fun getTitle(): String = title

    override fun getSummary(): String = ""

    override fun setSummary(s: String) {}

    override fun getType(): Int = 16 + index

    @DrawableRes
    override fun getIconRes(): Int = iconRes

    override fun isChecked(): Boolean = false

    override fun setChecked(checked: Boolean) {}
}
