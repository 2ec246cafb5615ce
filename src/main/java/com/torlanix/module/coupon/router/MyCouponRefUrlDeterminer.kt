package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import settings.AppSettings
import router.AppRouter
import app.fragment.UrlUtils

/** This shop's ref links to the member's own coupons open the coupon centre on its "myecoupon" tab. */
object MyCouponRefUrlDeterminer : UrlDeterminer() {

    /**
     * Built once with the current shop ID, with or without "/v2/official" and a trailing slash,
     * e.g. "/ref/123/mycoupon/".
     */
    private val PATTERN = Regex(
        ".*(?:/v2/official|)/ref/${AppSettings.instance.getShopId()}/mycoupon/?",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean = UrlUtils.isMatch(target, PATTERN)

    override fun resolveRoute(target: String, context: Context): RouteMeta? = AppRouter.route("myecoupon")
}
