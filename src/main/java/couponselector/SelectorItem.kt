package couponselector

/**
 * A row of the cart's coupon selection: an e-coupon or a promo code (one of each may be chosen),
 * or a coupon option that is checked on its own.
 */
sealed class SelectorItem {

    class ECouponItem(val id: Long, var isSelected: Boolean) : SelectorItem()

    class CodeItem(val id: Long, var isSelected: Boolean) : SelectorItem()

    class OptionItem(val id: Long, var isChecked: Boolean) : SelectorItem()
}
