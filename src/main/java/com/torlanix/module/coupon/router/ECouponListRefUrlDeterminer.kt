package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import settings.AppSettings
import router.AppRouter
import app.fragment.UrlUtils

/** This shop's ref links to the e-coupon list open the coupon list on its "ecoupon" sub tab. */
object ECouponListRefUrlDeterminer : UrlDeterminer() {

    /**
     * Built once with the current shop ID, with or without "/v2/official" and a trailing slash,
     * e.g. "/ref/123/ecouponlist/".
     */
    private val PATTERN = Regex(
        ".*(?:/v2/official|)/ref/${AppSettings.instance.getShopId()}/ecouponlist/?",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean = UrlUtils.isMatch(target, PATTERN)

    override fun resolveRoute(target: String, context: Context): RouteMeta? = AppRouter.routeToPage("ecoupon")
}
