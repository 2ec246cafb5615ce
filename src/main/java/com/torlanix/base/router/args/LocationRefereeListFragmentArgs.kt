/*
 * Round-trips one required flag through a Bundle under the key "showEmployeeList", which toBundle
 * and fromBundle must share.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for the referee list; showEmployeeList picks the employee list over the store list.
 */
class LocationRefereeListFragmentArgs(
    val showEmployeeList: Boolean
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        Boolean::class.java.putArg(it, this.showEmployeeList, "showEmployeeList")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationRefereeListFragmentArgs {
            val showEmployeeList = bundle.getArg(Boolean::class.java, "showEmployeeList")

            // There is no default of false here: a null flag makes requireNonNull throw a
            // NullPointerException, so a Bundle built without this key cannot open the list.
            return LocationRefereeListFragmentArgs(
                showEmployeeList = Objects.requireNonNull<Boolean>(showEmployeeList, "showEmployeeList")
            )
        }
    }
}
