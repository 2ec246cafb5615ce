/*
 * Holds the router's shared state. init sets the application context (or the given context when it
 * has none), the global interceptors and the lost-route callback.
 */
package com.torlanix.nineyirouter.airport

import android.content.Context
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
import yc.Route

/** The route table, by key, with the global interceptors and the lost-route callback. */
object Airport {
    /**
     * lateinit, so reading it before init throws.
     */
    lateinit var context: Context
    val routes: Map<String, Route> = HashMap()
    var globalInterceptors: List<GlobalInterceptor> = emptyList()
    var callback: AirportCallback? = null
    val navInflater = NavInflater()

    fun init(context: Context, interceptors: List<GlobalInterceptor>, callback: AirportCallback) {
        this.context = context.applicationContext ?: context
        this.globalInterceptors = interceptors
        this.callback = callback
    }
}
