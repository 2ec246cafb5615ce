package com.torlanix.module.coupon.ui

/**
 * The coupon centre's stops; [stopByScheme] is the tab key its route takes (see AppRouter.route).
 */
enum class CouponScheme(@JvmField val stopByScheme: String) {
    /** The coupon list tab. */
    CouponList("list");

    /** [stopByScheme], for callers that ask for it by call. */
    fun getStopByScheme(): String = stopByScheme
}
