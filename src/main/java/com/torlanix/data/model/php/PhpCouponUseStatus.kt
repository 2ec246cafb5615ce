package com.torlanix.data.model.php

/**
 * The PHP API's answer to using a shop coupon: "success" or another status with the server's
 * message, and the used coupon with its serial numbers.
 */
data class PhpCouponUseStatus(
    val status: String? = null,
    val msg: String? = null,
    val coupon: PhpCouponItem.Coupon = PhpCouponItem.Coupon(),
)
