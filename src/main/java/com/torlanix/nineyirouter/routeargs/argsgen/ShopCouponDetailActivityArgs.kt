/*
 * Converts a store coupon's detail route arguments to and from an Android Bundle, storing couponId
 * and isTakedirect under keys equal to their property names and reading them back with the same
 * keys.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for a store coupon detail: the coupon id and whether it is taken directly.
 */
class ShopCouponDetailActivityArgs(
    val couponId: Long,
    val isTakedirect: Boolean
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        Long::class.java.putArg(it, this.couponId, "couponId")
        Boolean::class.java.putArg(it, this.isTakedirect, "isTakedirect")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopCouponDetailActivityArgs {
            val couponId = bundle.getArg(Long::class.java, "couponId")
            val isTakedirect = bundle.getArg(Boolean::class.java, "isTakedirect")

            // Both values are required: a null from getArg for either one makes requireNonNull
            // throw, with the key as the message.
            return ShopCouponDetailActivityArgs(
                couponId = Objects.requireNonNull<Long>(couponId, "couponId"),
                isTakedirect = Objects.requireNonNull<Boolean>(isTakedirect, "isTakedirect")
            )
        }
    }
}
