package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router.AppRouter
import app.fragment.UrlUtils

/** Links to the member's own coupons open the coupon centre on its "myecoupon" tab. */
object MyCouponUrlDeterminer : UrlDeterminer() {

    /**
     * The path ends at "/ecoupon/mycoupon" or continues after a slash, and the match ignores case.
     */
    private val PATTERN = Regex(".*/ecoupon/mycoupon(?:/.*|)", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean = UrlUtils.isMatch(target, PATTERN)

    override fun resolveRoute(target: String, context: Context): RouteMeta? = AppRouter.route("myecoupon")
}
