package com.torlanix.nineyirouter.airport

/** Interceptors made so far, by class name; each route interceptor is made once. */
object RouteInterceptorRegistry {
    @JvmStatic
    val interceptors: MutableMap<String, RouteInterceptor> = HashMap()
}
