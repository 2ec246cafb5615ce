package com.torlanix.settings

import routeinfo.RouteInfo

/**
 * Passed by reference in hideKeyboard; attaches SettingsRouteCallback to the login route.
 */
internal fun hideKeyboardRouteInfo(routeInfo: RouteInfo) {
    routeInfo.setCallback(SettingsRouteCallback)
}
