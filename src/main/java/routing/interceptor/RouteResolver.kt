package routing.interceptor

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

/**
 * matches tells whether this resolver applies to a param. resolveRoute then builds the route for
 * that param, or null when it has none.
 */
abstract class RouteResolver<T> : TypedResolver {
    abstract fun getTarget(): KClass<*>
    override val type: KClass<*> get() = getTarget()
    abstract fun matches(param: T): Boolean
    abstract fun resolveRoute(param: T, context: Context): RouteMeta?
}
