package com.torlanix.nineyirouter

import app.route.interceptor.InterceptorConfig
import com.torlanix.nineyirouter.airport.RouteInterceptor
import kotlin.reflect.KClass

/** Per-trip settings of a route's interceptors, by interceptor class; each is used once. */
class RouteExtras {
    val interceptorConfigs: MutableMap<KClass<out RouteInterceptor>, InterceptorConfig> = HashMap()
}
