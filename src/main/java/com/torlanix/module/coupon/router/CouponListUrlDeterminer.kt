/*
 * Routes URLs containing /coupon/list, optionally followed by a slash and more path, to the named
 * Coupon page. It ignores case.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router.AppRouter
import app.fragment.UrlUtils

object CouponListUrlDeterminer : UrlDeterminer() {

    private val PATTERN = Regex(".*/coupon/list(?:/.*|)", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return UrlUtils.isMatch(target, PATTERN)
    }

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        return AppRouter.routeToPage("Coupon")
    }
}
