package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs

/**
 * Route arguments for the main activity; routeMeta, when set, is the route opened once the main
 * activity is shown.
 */
class MainActivityArgs @JvmOverloads constructor(
    val routeMeta: com.torlanix.nineyirouter.RouteMeta? = null
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        com.torlanix.nineyirouter.RouteMeta::class.java.putArg(it, this.routeMeta, "routeMeta")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MainActivityArgs {
            val routeMeta = bundle.getArg(com.torlanix.nineyirouter.RouteMeta::class.java, "routeMeta")

            return MainActivityArgs(
                routeMeta = routeMeta
            )
        }
    }
}
