package app.settings.items

import androidx.annotation.DrawableRes

/**
 * A two-line entry of the settings list. [index] says which: 0 the app version (type 14, not
 * tappable), 1 rating the app (type 13), 2 the member's referee (type 12).
 */
class SummaryItem(
    @DrawableRes private val iconRes: Int,
    private val title: String,
    private var summary: String,
    private val index: Int,
) : SettingItem {
    override fun getTitle(): String = title

    override fun getSummary(): String = summary

    override fun setSummary(s: String) {
        summary = s
    }

    override fun getType(): Int = when (index) {
        0 -> 14
        1 -> 13
        else -> 12
    }

    @DrawableRes
    override fun getIconRes(): Int = iconRes

    override fun isChecked(): Boolean = false

    override fun setChecked(checked: Boolean) {}
}
