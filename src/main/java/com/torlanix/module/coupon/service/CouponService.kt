package com.torlanix.module.coupon.service

/**
 * Which kind of coupon a coupon code or use type names (e.g. "OnlineCoupon", "OfflineCoupon",
 * "GIFT_COUPON", "SHIPPING_COUPON"), matched case-insensitively; null names none.
 */
class CouponService {

    /** Where a coupon is used: online (in the app's cart) or offline (in a store). */
    enum class CouponCategory {
        ONLINE,
        OFFLINE
    }

    companion object {
        @JvmStatic
        fun isOnlineLimitedType(type: String?): Boolean = type.names("online")

        @JvmStatic
        fun isOfflineLimitedType(type: String?): Boolean = type.names("offline")

        @JvmStatic
        fun isGiftType(type: String?): Boolean = type.names("gift")

        @JvmStatic
        fun isFreeShippingType(type: String?): Boolean = type.names("shipping")

        private fun String?.names(kind: String): Boolean = this?.contains(kind, ignoreCase = true) == true
    }
}
