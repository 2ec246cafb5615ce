/*
 * Converts a coupon's product route arguments to and from an Android Bundle through the putArg and
 * getArg helpers, with each value stored under its own property name. toBundle writes all three
 * values, and fromBundle reads them back with the same keys, so the two key lists must stay in
 * step.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for the products of a coupon: coupon id, slave id and the source it was opened
 * from.
 */
class CouponProductActivityArgs(
    val couponId: Long,
    val couponProductSlaveId: Long,
    val argFrom: String?
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        Long::class.java.putArg(it, this.couponId, "couponId")
        Long::class.java.putArg(it, this.couponProductSlaveId, "couponProductSlaveId")
        String::class.java.putArg(it, this.argFrom, "argFrom")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponProductActivityArgs {
            val couponId = bundle.getArg(Long::class.java, "couponId")
            val couponProductSlaveId = bundle.getArg(Long::class.java, "couponProductSlaveId")
            val argFrom = bundle.getArg(String::class.java, "argFrom")

            // If getArg gives null for either id, requireNonNull throws a NullPointerException
            // whose message is that key; argFrom may stay null.
            return CouponProductActivityArgs(
                couponId = Objects.requireNonNull<Long>(couponId, "couponId"),
                couponProductSlaveId = Objects.requireNonNull<Long>(couponProductSlaveId, "couponProductSlaveId"),
                argFrom = argFrom
            )
        }
    }
}
