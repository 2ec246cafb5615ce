/*
 * Matches URLs containing /loyaltypoint/ecouponlist, ignoring case, and routes them to the
 * point-exchange coupon list screen. It reads nothing from the URL.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.resources.SchemeStringIds
import com.torlanix.nineyirouter.NyRouter
import app.fragment.UrlUtils

object CouponPointExchangeListDeterminer : UrlDeterminer() {

    /**
     * (/.*|) allows nothing after the path, or a slash followed by anything.
     */
    private val PATTERN: Regex = Regex(".*/loyaltypoint/ecouponlist(/.*|)", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean = UrlUtils.isMatch(target, PATTERN)

    override fun resolveRoute(target: String, context: Context): RouteMeta? =
        NyRouter.Factory.create(SchemeStringIds.routingCouponPointExchangeListActivity)
}
