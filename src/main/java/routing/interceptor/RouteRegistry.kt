/*
 * Holds two separate mutable resolver lists, both empty at construction.
 */
package routing.interceptor

class RouteRegistry {
    val stringResolvers: MutableList<RouteResolver<*>> = mutableListOf()
    val resolvers: MutableList<RouteResolver<*>> = mutableListOf()
}
