/*
 * Passes a route through an ordered list of RouteInterceptors one at a time, then hands the final
 * route to the caller's callback. At each step the interceptor gets its per-class config from the
 * route extras and is asked whether to intercept. If it does, it gets a redirect from the config's
 * innerToOuter rule and must call back to continue; otherwise the chain skips straight to the next
 * index. The chain moves on only through onRouteReady, so an interceptor that never calls back
 * halts the route. getOrCreateInterceptor resolves interceptors by class name through the shared
 * registry, creating and caching non-global ones by reflection.
 */
package app.routing

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.airport.RouteInterceptorRegistry
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
import router.airport.RouteInterceptorPredicate
import router.callback.RouteCallback

class InterceptorChain {
    val names = mutableListOf<String>()

    // Runs the interceptor at index; each one moves the chain on through its callback.
    fun proceed(
        index: Int,
        route: RouteMeta,
        interceptors: List<RouteInterceptor>,
        callback: RouteCallback
    ) {
        if (index < interceptors.size) {
            val interceptor = interceptors[index]
            // The next step receives whatever route the interceptor reports, so an interceptor can
            // hand a changed route to the rest of the chain.
            val callback2 = object : RouteCallback {
                override fun onRouteReady(route: RouteMeta) {
                    proceed(index + 1, route, interceptors, callback)
                }
            }
            // Looked up by the interceptor's Kotlin class; an interceptor with no entry gets a
            // null config.
            interceptor.config = route.extras.interceptorConfigs[interceptor::class]
            if (interceptor.shouldIntercept(route, RouteInterceptorPredicate(interceptor, route))) {
                // A redirect is computed only when the interceptor takes the route, and stays null
                // if there is no config or no innerToOuter rule.
                val rule = interceptor.config?.innerToOuter
                val redirectTo = if (rule != null) {
                    rule(route)
                } else {
                    null
                }
                interceptor.redirectRoute = redirectTo
                interceptor.intercept(route, callback2)
            } else {
                callback2.onRouteReady(route)
            }

            // Remove this interceptor's config from the route.
            route.extras.interceptorConfigs.remove(interceptor::class)
        } else if (index == interceptors.size) {
            // Reached once, after the last interceptor; an index past the size does nothing.
            callback.onRouteReady(route)
        }
    }

    fun getOrCreateInterceptor(className: String): RouteInterceptor {
        // The registry is keyed by class name, so each interceptor class is created at most once
        // and then shared.
        var interceptor = RouteInterceptorRegistry.interceptors[className]
        if (interceptor == null) {
            // Needs a no-argument constructor; a class that is not a RouteInterceptor fails the
            // cast with ClassCastException.
            interceptor = Class.forName(className).newInstance() as RouteInterceptor
            if (interceptor is GlobalInterceptor) {
                // Global interceptors are rejected here and never cached.
                throw IllegalArgumentException("Destination interceptor should not be global")
            }
            RouteInterceptorRegistry.interceptors[interceptor.javaClass.name] = interceptor
        }
        return interceptor
    }
}
