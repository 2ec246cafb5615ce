/*
 * Filters the meta given at construction through the interceptor's route filter, answering true
 * when there is no config or no filter.
 */
package router.airport

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

class RouteInterceptorPredicate(
    private val interceptor: RouteInterceptor,
    private val meta: RouteMeta
) : (RouteMeta) -> Boolean {

    override fun invoke(p1: RouteMeta) = interceptor.config?.routeFilter?.invoke(meta) ?: true

}
