package com.torlanix.settings

import com.torlanix.nineyirouter.RouteMeta
import router.callback.RouteCallback

/**
 * Carried by the login page opened from the settings' referee entry. Nothing more happens once the
 * login page is open: the settings screen checks the referee again when it resumes.
 */
object RefereeRouteCallback : RouteCallback {
    override fun onRouteReady(route: RouteMeta) {
    }
}
