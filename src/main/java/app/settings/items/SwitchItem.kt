package app.settings.items

import androidx.annotation.DrawableRes

/**
 * A notification switch of the settings list. [index] says which one and so its row type: push
 * switches 0-4 (price drop, order, customer service, promotion, e-coupon; types 1-5), e-mail
 * switches 5-7 (price drop, order, promotion; types 7-9), the SMS promotion switch 8 (type 20).
 */
class SwitchItem(
    @DrawableRes private val iconRes: Int,
    private val title: String,
    private var summary: String,
    private var checked: Boolean,
    private val index: Int,
) : SettingItem {
    override fun getTitle(): String = title

    override fun getSummary(): String = summary

    override fun setSummary(s: String) {
        summary = s
    }

    override fun getType(): Int = when (index) {
        in 0..4 -> index + 1
        in 5..7 -> index + 2
        else -> 20
    }

    @DrawableRes
    override fun getIconRes(): Int = iconRes

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}
