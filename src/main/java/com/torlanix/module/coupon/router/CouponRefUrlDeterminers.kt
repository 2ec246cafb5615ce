/*
 * Gathers the coupon module's five ref-link resolvers into one list that Java code reads as a
 * static field.
 */
package com.torlanix.module.coupon.router

import com.torlanix.nineyirouter.service.UrlDeterminer
import routing.interceptor.RouteResolver

/** The coupon module's resolvers for this shop's "/ref/{shopId}/..." links. */
object CouponRefUrlDeterminers {

    /**
     * The list is built as UrlDeterminer and typed as RouteResolver<*>, which accepts it as the
     * wider element type.
     */
    @JvmField
    val couponRefUrlDeterminers: List<RouteResolver<*>> = listOf<UrlDeterminer>(
        ECouponListRefUrlDeterminer,
        CouponListRefUrlDeterminer,
        MyCouponRefUrlDeterminer,
        CouponProductRefUrlDeterminer,
        ShopCouponDetailRefUrlDeterminer
    )
}
