package routing.interceptor

import android.content.Context

import com.torlanix.nineyirouter.RouteMeta

import navigation.RouteTarget

/**
 * matches tells whether this resolver applies to a param. resolveRoute then builds the route for
 * that param.
 */
abstract class RouteResolver<T> {
    abstract val target: RouteTarget<*>
    abstract fun matches(param: T): Boolean
    abstract fun resolveRoute(param: T, context: Context): RouteMeta
}
