package com.torlanix.settings

import com.torlanix.nineyirouter.RouteMeta
import router.callback.RouteCallback

/**
 * Carried by the login page opened from the settings' e-mail switches. Nothing more happens once
 * the login page is open: the settings screen reloads its switches when it resumes.
 */
object SettingsRouteCallback : RouteCallback {
    override fun onRouteReady(route: RouteMeta) {
    }
}
