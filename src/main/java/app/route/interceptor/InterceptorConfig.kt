/*
 * Mutable set of per-route callbacks keyed by an interceptor class; each callback starts as null
 * and is assigned after construction.
 */
package app.route.interceptor

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import kotlin.reflect.KClass

/**
 * 單一路由攔截器的設定：以 [interceptorKey] 識別，並保存各個回呼。
 */
class InterceptorConfig(
    val interceptorKey: KClass<out RouteInterceptor>
) {
    var redirectAction: ((RouteMeta) -> Any?)? = null
    var innerToOuter: ((RouteMeta) -> Any?)? = null
    var routeFilter: ((RouteMeta) -> Boolean)? = null
}
