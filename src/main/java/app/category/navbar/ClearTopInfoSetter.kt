/*
 * Route info step that applies the clear-top intent setter to the activity being routed.
 */
package app.category.navbar

import router.RouteInfo

object ClearTopInfoSetter : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.activity(ClearTopIntentSetter)
    }
}
