/*
 * Supplies routing setup for one of two feature areas, chosen by the kind passed to the
 * constructor: ROUTE_COUPON or ROUTE_HOT_SALE. Each override branches on kind to return that
 * area's URL resolvers, title resource and route actions. The package name goes to every
 * RouteBuilder. Any other kind gets no resolvers and no title, and its route actions come from the
 * group initializer.
 */
package com.torlanix.module.coupon.router

import com.torlanix.module.hotsale.router.HotSaleRefRouteDeterminers
import com.torlanix.module.hotsale.router.HotSaleRouteDeterminers
import com.torlanix.module.hotsale.router.HotSaleRefUrlDeterminer
import com.torlanix.module.hotsale.router.HotSaleUrlDeterminer
import com.torlanix.nineyirouter.service.UrlDeterminer
import routing.interceptor.RouteResolver
import resources.R
import route.RouteBuilder
import app.router2.CouponOfflineUseRouteBuilder
import app.router2.CouponScreensRouteBuilder
import app.router2.HotSaleRankingRouteBuilder
import app.router2.RouteGroupInitializer
import routing.DependencyProvider

class CouponRouteModule(val packageName: String, val kind: Int) : DependencyProvider() {
    companion object {
        const val ROUTE_COUPON = 0
        const val ROUTE_HOT_SALE = 1
    }

    /**
     * Each call builds a new mutable list by appending shared resolver lists in a fixed order. For
     * coupon, the CouponUrlDeterminers entries come first, then the ref entries, then those of
     * TraceListAdapter.
     */
    override fun getUrlDeterminers(): List<RouteResolver<*>> {
        return when (kind) {
            ROUTE_COUPON -> {
                val fullUrlDeterminers = mutableListOf<RouteResolver<*>>()
                fullUrlDeterminers.addAll(CouponUrlDeterminers.urlDeterminers)
                fullUrlDeterminers.addAll(CouponRefUrlDeterminers.couponRefUrlDeterminers)
                fullUrlDeterminers.addAll(TraceListAdapter.urlDeterminers)
                fullUrlDeterminers
            }
            ROUTE_HOT_SALE -> {
                val urlDeterminers = mutableListOf<RouteResolver<*>>()
                // The two hot-sale determiners, typed as UrlDeterminer, are placed ahead of the
                // two lists from the hot-sale router objects.
                urlDeterminers.addAll(listOf<UrlDeterminer>(HotSaleUrlDeterminer, HotSaleRefUrlDeterminer))
                urlDeterminers.addAll(HotSaleRouteDeterminers.urlDeterminers())
                urlDeterminers.addAll(HotSaleRefRouteDeterminers.urlDeterminers())
                urlDeterminers
            }
            else -> emptyList()
        }
    }

    override fun getTitleResId(): Int? {
        return when (kind) {
            ROUTE_COUPON -> R.string.routing_coupon
            else -> null
        }
    }

    /**
     * Each branch creates a RouteBuilder for packageName and hands it to one or more route builder
     * constructors inside apply. It then returns the routes that builder has collected.
     */
    override fun getRouteActions(): List<Any> {
        return when (kind) {
            ROUTE_COUPON -> {
                RouteBuilder(packageName).apply {
                    CouponOfflineUseRouteBuilder(this)
                    CouponScreensRouteBuilder(this)
                }.routes
            }

            ROUTE_HOT_SALE -> {
                RouteBuilder(packageName).apply {
                    HotSaleRankingRouteBuilder(this)
                }.routes
            }

            else -> {
                RouteBuilder(packageName).apply {
                    RouteGroupInitializer(this)
                }.routes
            }
        }
    }
}
