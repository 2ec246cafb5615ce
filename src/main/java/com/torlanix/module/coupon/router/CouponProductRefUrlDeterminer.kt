/*
 * Routes shop referral e-coupon URLs, with or without the /v2/official prefix, to the coupon
 * product route. The coupon id is taken from the path.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import settings.AppSettings
import matchers.groupOrNull
import router.AppRouter
import app.fragment.UrlUtils

object CouponProductRefUrlDeterminer : UrlDeterminer() {

    /**
     * The shop id is fixed into the pattern when this object is initialized. couponId accepts
     * digits only.
     */
    val PATTERN = Regex(
            ".*(?:/v2/official|)/ref/${AppSettings.instance.getShopId()}/ecoupon/(?<couponId>\\d+)/?",
            RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean = UrlUtils.isMatch(target, PATTERN)

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        val matcher = PATTERN.toPattern().matcher(target)
        // If groupOrNull gives no couponId, the id falls back to "0" and coupon 0 is routed. A
        // digit run too long for a Long makes toLong throw.
        val couponId = matcher.groupOrNull("couponId") ?: "0"
        return AppRouter.routeCouponProduct(couponId.toLong(), 0, "arg_from_other")
    }
}
