package navigation

import router.RouteInfo

/**
 * The settings the navigation page gets when opened from the search page: the same activity flags
 * the drawer activities use to bring the page to the front.
 */
object SearchRouteExtras : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.activity {
            addFlags(8519680)
        }
    }
}
