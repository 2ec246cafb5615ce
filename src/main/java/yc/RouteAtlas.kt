package yc

import routing.interceptor.RouteResolver

/** What one part of the app hands the router: a navigation resource, resolvers and routes. */
interface RouteAtlas {
    fun getNavigationResId(): Int?
    fun getResolvers(): List<RouteResolver<*>>?
    fun getRoutes(): List<Route>?
}
