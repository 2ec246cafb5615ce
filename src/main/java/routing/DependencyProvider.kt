package routing

import routing.interceptor.RouteResolver
import yc.Route
import yc.RouteAtlas

/**
 * A part of the app that hands the router its link resolvers and routes (getRouteActions returns
 * the routes that a RouteBuilder collected).
 */
abstract class DependencyProvider : RouteAtlas {
    abstract fun getUrlDeterminers(): List<RouteResolver<*>>
    abstract fun getTitleResId(): Int?
    abstract fun getRouteActions(): List<Any>

    override fun getNavigationResId(): Int? = null
    override fun getResolvers(): List<RouteResolver<*>>? = getUrlDeterminers()
    override fun getRoutes(): List<Route>? = getRouteActions().filterIsInstance<Route>()
}
