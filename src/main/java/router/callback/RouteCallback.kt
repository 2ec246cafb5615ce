package router.callback

import com.torlanix.nineyirouter.RouteMeta

/** Told when a route has passed its interceptors. */
interface RouteCallback {
    fun onRouteReady(route: RouteMeta)
}
