/*
 * Attaches RefereeRouteCallback to the route info for showTerms's login navigation.
 */
package com.torlanix.settings

import router.RouteInfo

internal fun showTermsPageRouteInfo(routeInfo: RouteInfo) {
    routeInfo.setCallback(RefereeRouteCallback)
}
