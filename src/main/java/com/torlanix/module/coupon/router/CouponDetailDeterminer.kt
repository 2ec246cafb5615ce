/*
 * Turns a notification whose target type is GiftECoupon into a coupon detail route, using
 * CustomField1 as the coupon id.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import notifytype.NotifyTargetType
import routing.interceptor.RouteResolver
import router.AppRouter

internal object CouponDetailDeterminer : RouteResolver<NotifyMessage>() {

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        // Surrounding whitespace is trimmed first, so " 42 " becomes coupon 42. A blank,
        // non-numeric, or out-of-Int-range value returns null, and no route is produced.
        val couponId = target.CustomField1.trim().toIntOrNull()
                ?: return null

        return AppRouter.routeCouponDetail(couponId.toLong(), 0, "arg_from_gift_coupon_link")
    }

    override fun matches(target: NotifyMessage): Boolean {
        val type = NotifyTargetType.from(target.TargetType)
        return type == NotifyTargetType.GiftECoupon
    }

    override fun getTarget() = NotifyMessage::class
}
