/*
 * Pairs an interceptor class with a fresh InterceptorConfig created for that same key.
 */
package app.route.interceptor

import com.torlanix.nineyirouter.airport.RouteInterceptor
import kotlin.reflect.KClass

class InterceptorHolder(val key: KClass<out RouteInterceptor>) {
    val config = InterceptorConfig(key)
}
