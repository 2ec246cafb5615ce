package com.torlanix.base.router

import android.app.ActivityManager
import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
import router.callback.RouteCallback

/**
 * Runs before every route. When the system reports low memory, garbage is collected before the
 * next screen is built; the route always goes on.
 */
class LowMemoryGlobalInterceptor : GlobalInterceptor() {
    override fun shouldIntercept(route: RouteMeta, predicate: (RouteMeta) -> Boolean): Boolean {
        val manager = Airport.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memory = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(memory)
        return memory.lowMemory && predicate(route)
    }

    override fun intercept(route: RouteMeta, callback: RouteCallback) {
        Runtime.getRuntime().gc()
        callback.onRouteReady(route)
    }
}
