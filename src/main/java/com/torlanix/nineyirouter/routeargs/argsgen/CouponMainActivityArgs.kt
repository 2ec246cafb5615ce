/*
 * Moves coupon list arguments through a Bundle under the keys tab and subTab; toBundle and
 * fromBundle must use the same keys.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs

/**
 * Route arguments for the coupon list: the tab and sub-tab to open.
 */
class CouponMainActivityArgs(
    val tab: String? = null,
    val subTab: String? = null
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        String::class.java.putArg(it, this.tab, "tab")
        String::class.java.putArg(it, this.subTab, "subTab")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponMainActivityArgs {
            val tab = bundle.getArg(String::class.java, "tab")
            val subTab = bundle.getArg(String::class.java, "subTab")

            // Both values are optional, so a null read is kept as null instead of failing.
            return CouponMainActivityArgs(
                tab = tab,
                subTab = subTab
            )
        }
    }
}
