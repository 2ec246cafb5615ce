package com.torlanix.module.coupon.router

import routing.interceptor.RouteResolver

/**
 * The coupon module's resolvers for objects other than links: push notifications (gift coupon
 * detail, e-coupon products) and CMS layout templates (coupon, e-coupon).
 */
object TraceListAdapter {

    @JvmField
    val urlDeterminers: List<RouteResolver<*>> = listOf(
        CouponDetailDeterminer,
        CouponProductDeterminer,
        CouponLayoutDeterminer,
        ECouponLayoutDeterminer
    )
}
