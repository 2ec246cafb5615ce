/*
 * Turns a link to a store coupon's detail into the route for that coupon's O2O detail screen. The
 * coupon id is read from the path digits after "/coupon/detail/".
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import matchers.groupOrNull
import router.AppRouter
import app.fragment.UrlUtils

/** Links to a store coupon open its store (O2O) coupon detail, e.g. "/coupon/detail/789". */
object ShopCouponDetailUrlDeterminer : UrlDeterminer() {

    private val PATTERN = Regex(
        ".*/coupon/detail/(?<couponId>\\d+)(?:/.*|)",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean = UrlUtils.isMatch(target, PATTERN)

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        // When groupOrNull gives null, the id falls back to "0", so routeShopCouponDetail receives
        // coupon 0.
        val couponId = PATTERN.toPattern().matcher(target).groupOrNull("couponId") ?: "0"
        return AppRouter.routeShopCouponDetail(couponId.toLong(), false)
    }
}
