/*
 * Round-trips one required shop id through a Bundle under the key "shopId".
 */
package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for the store location list of a shop.
 */
class O2OLocationListFragmentArgs(
    val shopId: Int
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        Int::class.java.putArg(it, this.shopId, "shopId")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): O2OLocationListFragmentArgs {
            val shopId = bundle.getArg(Int::class.java, "shopId")

            // If "shopId" reads back null, requireNonNull throws a NullPointerException rather
            // than building arguments with no shop.
            return O2OLocationListFragmentArgs(
                shopId = Objects.requireNonNull<Int>(shopId, "shopId")
            )
        }
    }
}
