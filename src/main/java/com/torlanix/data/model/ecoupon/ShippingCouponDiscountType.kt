package com.torlanix.data.model.ecoupon

/**
 * The discount type of a shipping coupon; only the percentage free-shipping kind is told apart.
 */
enum class ShippingCouponDiscountType {
    FreeShippingByPercent;

    companion object {
        /** The type whose name matches [value] ignoring case, or null. */
        @JvmStatic
        fun from(value: String?): ShippingCouponDiscountType? =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
