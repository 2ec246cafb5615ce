/*
 * Turns a layout item whose target type parses to ArticleType.ECoupon into a coupon product route,
 * using the item's target id as the coupon id.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import layouttype.ArticleType
import routing.interceptor.RouteResolver
import router.AppRouter
import app.fragment.EnumUtils

internal object ECouponLayoutDeterminer : RouteResolver<LayoutTemplateData>() {

    override fun resolveRoute(target: LayoutTemplateData, context: Context): RouteMeta? {
        // The id is trimmed and must parse as an Int, or null is returned. "9" routes coupon 9L
        // with source "arg_from_other".
        val couponId = target.targetInfo.targetId.trim().toIntOrNull()
                ?: return null
        return AppRouter.routeCouponProduct(couponId.toLong(), 0, "arg_from_other")
    }

    override fun matches(target: LayoutTemplateData): Boolean {
        val type = EnumUtils.fromValue(target.targetInfo.targetType, ArticleType.values())
        // Only ECoupon is accepted. A Coupon item is handled by CouponLayoutDeterminer, which
        // builds a different route.
        return type == ArticleType.ECoupon
    }

    override fun getTarget() = LayoutTemplateData::class
}
