/*
 * Attaches SettingsRouteCallback to the route info for hideKeyboard's login navigation.
 */
package com.torlanix.settings

import router.RouteInfo

internal fun hideKeyboardRouteInfo(routeInfo: RouteInfo) {
    routeInfo.setCallback(SettingsRouteCallback)
}
