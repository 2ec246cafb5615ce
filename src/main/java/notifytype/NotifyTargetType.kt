package notifytype

/**
 * What a push notification opens, as its TargetType names it. The coupon module routes
 * GiftECoupon to the coupon detail and ECoupon / FreeShippingECoupon to the coupon's products.
 */
enum class NotifyTargetType {
    GiftECoupon,
    ECoupon,
    FreeShippingECoupon;

    companion object {
        /** The entry named [value], or null for any other target type. */
        @JvmStatic
        fun from(value: String?): NotifyTargetType? = values().firstOrNull { it.name == value }
    }
}
