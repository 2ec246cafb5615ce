/*
 * Holds one fixed, shared list of coupon URL determiners, with each plain determiner before the
 * ref variants. CouponRouteModule appends it first for the coupon kind.
 */
package com.torlanix.module.coupon.router

import com.torlanix.nineyirouter.service.UrlDeterminer
import routing.interceptor.RouteResolver

object CouponUrlDeterminers {

    @JvmField
    val urlDeterminers: List<RouteResolver<*>> = listOf<UrlDeterminer>(
        ECouponListUrlDeterminer,
        CouponListUrlDeterminer,
        MyCouponUrlDeterminer,
        CouponHistoryUrlDeterminer,
        CouponProductUrlDeterminer,
        ShopCouponDetailUrlDeterminer,
        CouponPointExchangeListDeterminer,
        ECouponListRefUrlDeterminer,
        CouponListRefUrlDeterminer,
        MyCouponRefUrlDeterminer,
        CouponProductRefUrlDeterminer,
        ShopCouponDetailRefUrlDeterminer
    )
}
