package com.torlanix.module.coupon.ui.product

/** What the coupon product page offers for its coupon: collecting it, or using one already collected. */
enum class CouponProductMode {
    COLLECT,
    USE
}
