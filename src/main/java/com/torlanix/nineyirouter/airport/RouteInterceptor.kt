package com.torlanix.nineyirouter.airport

import app.route.interceptor.InterceptorConfig
import com.torlanix.nineyirouter.RouteMeta
import router.callback.RouteCallback

/**
 * Stands between a route and its screen. The chain sets config (this trip's settings, if any) and
 * redirectRoute (what innerToOuter made of the route) before intercept; intercept calls the
 * callback to let the route go on, or doesn't to stop it.
 */
abstract class RouteInterceptor {
    var config: InterceptorConfig? = null
    var redirectRoute: Any? = null

    abstract fun shouldIntercept(route: RouteMeta, predicate: (RouteMeta) -> Boolean): Boolean

    abstract fun intercept(route: RouteMeta, callback: RouteCallback)
}
