package app.coupon.model

/** Kind of e-coupon: a plain e-coupon, a gift coupon or a free-shipping coupon. */
enum class CouponType {
    ECOUPON,
    GIFT_COUPON,
    SHIPPING_COUPON
}
