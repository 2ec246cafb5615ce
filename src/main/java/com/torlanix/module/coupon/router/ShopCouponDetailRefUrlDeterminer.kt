package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import settings.AppSettings
import matchers.groupOrNull
import router.AppRouter
import app.fragment.UrlUtils

/** This shop's ref links to a store coupon open its store (O2O) coupon detail. */
object ShopCouponDetailRefUrlDeterminer : UrlDeterminer() {

    /**
     * Built once with the current shop ID. For example, ".../ref/123/coupon/456/" yields store
     * coupon 456.
     */
    private val PATTERN = Regex(
        ".*(?:/v2/official|)/ref/${AppSettings.instance.getShopId()}/coupon/(?<couponId>\\d+)/?",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean = UrlUtils.isMatch(target, PATTERN)

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        val couponId = PATTERN.toPattern().matcher(target).groupOrNull("couponId") ?: "0"
        return AppRouter.routeShopCouponDetail(couponId.toLong(), false)
    }
}
