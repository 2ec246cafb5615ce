package yc

import android.content.Context
import app.routing.RouteMatcher
import com.torlanix.nineyirouter.RouteMeta
import routing.interceptor.RouteRegistry

/** Turns a link or an object into a route through the registered resolvers. */
class RouterService(val matcher: RouteMatcher, val resolverRegistry: RouteRegistry) {
    fun resolve(param: Any, context: Context): RouteMeta? = matcher.match(resolverRegistry, param, context)
}
