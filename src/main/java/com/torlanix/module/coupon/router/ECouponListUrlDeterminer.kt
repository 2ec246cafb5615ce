package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router.AppRouter
import app.fragment.UrlUtils

/** Links to the e-coupon list open the coupon list on its "ecoupon" sub tab. */
object ECouponListUrlDeterminer : UrlDeterminer() {

    /**
     * The path ends at "/ecoupon/list" or continues after a slash, and the match ignores case.
     */
    private val PATTERN = Regex(".*/ecoupon/list(?:/.*|)", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean = UrlUtils.isMatch(target, PATTERN)

    override fun resolveRoute(target: String, context: Context): RouteMeta? = AppRouter.routeToPage("ecoupon")
}
