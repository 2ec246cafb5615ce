/*
 * Turns a notification for an ECoupon or FreeShippingECoupon target into a coupon product route,
 * using CustomField1 as the coupon id.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import notifytype.NotifyTargetType
import routing.interceptor.RouteResolver
import router.AppRouter

internal object CouponProductDeterminer : RouteResolver<NotifyMessage>() {

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        // The trimmed field must parse as an Int, or the method returns null. " 30" routes coupon
        // 30L with source "arg_from_other".
        val couponId = target.CustomField1.trim().toIntOrNull()
                ?: return null
        return AppRouter.routeCouponProduct(couponId.toLong(), 0, "arg_from_other")
    }

    override fun matches(target: NotifyMessage): Boolean {
        val type = NotifyTargetType.from(target.TargetType)
        // GiftECoupon is not accepted here; it goes to the coupon detail route instead.
        return (type == NotifyTargetType.ECoupon) || (type == NotifyTargetType.FreeShippingECoupon)
    }

    override fun getTarget() = NotifyMessage::class
}
