package com.torlanix.data.model.php

/**
 * A page of shop coupons from the PHP coupon API; the coupons come in the JSON array "feed".
 */
data class PhpCouponList(
    val feed: List<PhpCouponItem> = emptyList(),
)
