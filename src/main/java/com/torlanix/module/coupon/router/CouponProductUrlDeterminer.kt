/*
 * Routes e-coupon detail URLs to the coupon product route. It takes the coupon id from the path
 * and picks a source tag depending on whether the query mentions redirectactivity.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import matchers.groupOrNull
import router.AppRouter
import app.fragment.UrlUtils

object CouponProductUrlDeterminer : UrlDeterminer() {

    /**
     * After the id, the pattern allows optional extra path segments without "?". The from group
     * captures query text only when that text contains "redirectactivity", ignoring case.
     */
    private val PATTERN: Regex = Regex(
            ".*/ecoupon/detail/(?<couponId>\\d+)(?:/[^?]*|)(?:\\?(?<from>.*redirectactivity.*)?.*)?",
            RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean = UrlUtils.isMatch(target, PATTERN)

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        val matcher = PATTERN.toPattern().matcher(target)
        val couponId = matcher.groupOrNull("couponId") ?: "0"
        val from = matcher.groupOrNull("from")
        // If the from group holds text, the source is promotion; otherwise it is other. For
        // example, ".../ecoupon/detail/15?a=redirectactivity" gives coupon 15 with
        // "arg_from_promotion", while ".../ecoupon/detail/15" gives "arg_from_other".
        val extraType = if (from.isNullOrEmpty()) "arg_from_other" else "arg_from_promotion"
        return AppRouter.routeCouponProduct(couponId.toLong(), 0L, extraType)
    }
}
