package app.settings.items

import androidx.annotation.DrawableRes

/** The settings entry that invites the member to name a referee (type 15); its second line can be replaced. */
class RefereeItem(
    @DrawableRes private val iconRes: Int,
    private val title: String,
    private var summary: String,
) : SettingItem {
    override fun getTitle(): String = title

    override fun getSummary(): String = summary

    override fun setSummary(s: String) {
        summary = s
    }

    override fun getType(): Int = 15

    @DrawableRes
    override fun getIconRes(): Int = iconRes

    override fun isChecked(): Boolean = false

    override fun setChecked(checked: Boolean) {}
}
