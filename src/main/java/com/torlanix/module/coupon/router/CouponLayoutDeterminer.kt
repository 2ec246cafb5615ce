/*
 * Turns a layout item whose target type parses to ArticleType.Coupon into a coupon route, using
 * the item's target id as the coupon id.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import layouttype.ArticleType
import routing.interceptor.RouteResolver
import router.AppRouter
import app.fragment.EnumUtils

internal object CouponLayoutDeterminer : RouteResolver<LayoutTemplateData>() {

    override fun resolveRoute(target: LayoutTemplateData, context: Context): RouteMeta? {
        // The id is trimmed and must parse as an Int. For example, "7 " routes coupon 7L, while
        // "abc" returns null and produces no route.
        val couponId = target.targetInfo.targetId.trim().toIntOrNull()
                ?: return null
        return AppRouter.routeCoupon(couponId.toLong())
    }

    override fun matches(target: LayoutTemplateData): Boolean {
        // The target type is converted to an ArticleType through EnumUtils. Only the Coupon value
        // is accepted.
        val type = EnumUtils.fromValue(target.targetInfo.targetType, ArticleType.values())
        return type == ArticleType.Coupon
    }

    override fun getTarget() = LayoutTemplateData::class
}
