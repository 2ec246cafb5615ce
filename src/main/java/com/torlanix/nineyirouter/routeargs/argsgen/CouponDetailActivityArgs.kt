/*
 * Moves coupon detail arguments through a Bundle. toBundle writes the three fields under the keys
 * couponId, slaveId and from, and fromBundle reads them back under the same keys.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for the coupon detail: coupon id, slave id and the source it was opened from.
 */
class CouponDetailActivityArgs(
    val couponId: Long,
    val slaveId: Long,
    val from: String
) : RouteArgs {
    /**
     * These keys must match the ones fromBundle reads.
     */
    override fun toBundle() = Bundle().also {
        Long::class.java.putArg(it, this.couponId, "couponId")
        Long::class.java.putArg(it, this.slaveId, "slaveId")
        String::class.java.putArg(it, this.from, "from")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponDetailActivityArgs {
            val couponId = bundle.getArg(Long::class.java, "couponId")
            val slaveId = bundle.getArg(Long::class.java, "slaveId")
            val from = bundle.getArg(String::class.java, "from")

            // All three are required: a null read makes requireNonNull throw a
            // NullPointerException whose message is the key.
            return CouponDetailActivityArgs(
                couponId = Objects.requireNonNull<Long>(couponId, "couponId"),
                slaveId = Objects.requireNonNull<Long>(slaveId, "slaveId"),
                from = Objects.requireNonNull<String>(from, "from")
            )
        }
    }
}
