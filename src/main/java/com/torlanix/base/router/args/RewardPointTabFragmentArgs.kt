package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for the reward point tabs of one store; tabPosition is the tab to open
 * (0 is my points).
 */
class RewardPointTabFragmentArgs(
    val storeId: Int,
    val tabPosition: Int
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        Int::class.java.putArg(it, this.storeId, "storeId")
        Int::class.java.putArg(it, this.tabPosition, "tabPosition")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardPointTabFragmentArgs {
            val storeId = bundle.getArg(Int::class.java, "storeId")
            val tabPosition = bundle.getArg(Int::class.java, "tabPosition")

            return RewardPointTabFragmentArgs(
                storeId = Objects.requireNonNull<Int>(storeId, "storeId"),
                tabPosition = Objects.requireNonNull<Int>(tabPosition, "tabPosition")
            )
        }
    }
}
