package com.torlanix.module.coupon.service

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpShopCouponListPage

/**
 * The store coupon lists the coupon repository last loaded: all of the shop's and the member's own.
 */
class CouponCache {
    var allCoupons: PhpShopCouponListPage? = null
    var myCoupons: PhpCouponList? = null
}
