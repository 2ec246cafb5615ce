package app.routing

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import routing.interceptor.RouteRegistry
import routing.interceptor.RouteResolver

/**
 * Asks the String resolvers first, then the others, in order; the first resolver whose type takes
 * the param, that matches it and that builds a route wins.
 */
class RouteMatcher {
    @Suppress("UNCHECKED_CAST")
    fun match(registry: RouteRegistry, param: Any, context: Context): RouteMeta? {
        for (resolver in registry.stringResolvers + registry.resolvers) {
            if (!resolver.type.isInstance(param)) continue
            resolver as RouteResolver<Any>
            if (resolver.matches(param)) {
                resolver.resolveRoute(param, context)?.let { return it }
            }
        }
        return null
    }
}
