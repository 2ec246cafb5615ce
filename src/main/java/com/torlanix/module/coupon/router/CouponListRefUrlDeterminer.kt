/*
 * Routes shop referral coupon-list URLs, with or without the /v2/official prefix, to the named
 * Coupon page.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import settings.AppSettings
import router.AppRouter
import app.fragment.UrlUtils

object CouponListRefUrlDeterminer : UrlDeterminer() {
    /**
     * The shop id is read once, when this object is first initialized. A later change to the shop
     * id will not affect matching.
     */
    private val PATTERN = Regex(
        ".*(?:/v2/official|)/ref/${AppSettings.instance.getShopId()}/couponlist/?",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean = UrlUtils.isMatch(target, PATTERN)

    override fun resolveRoute(target: String, context: Context): RouteMeta? = AppRouter.routeToPage("Coupon")
}
