package router

import android.os.Bundle
import app.route.interceptor.InterceptorHolder
import app.router.activity.ActivityBuilder
import com.torlanix.nineyirouter.RouteExtras
import com.torlanix.nineyirouter.airport.RouteInterceptor
import fragmentinfo.FragmentInfo
import router.callback.RouteCallback
import kotlin.reflect.KClass

/**
 * What a route carries to its screen: the arguments bundle, the activity settings (intent flags),
 * the fragment settings (request code), a callback run once the screen opens, and interceptor
 * settings for this trip.
 */
class RouteInfo(private val routeExtras: RouteExtras = RouteExtras()) {
    var bundle: Bundle = Bundle()
    val activityBuilder = ActivityBuilder()
    val fragmentInfo = FragmentInfo()
    var routeCallback: RouteCallback? = null

    /** Adds the given arguments to the route's bundle. */
    fun extras(extras: Bundle) {
        bundle.putAll(extras)
    }

    fun activity(block: ActivityBuilder.() -> Unit) = activityBuilder.block()

    fun onActivity(block: ActivityBuilder.() -> Unit) = activity(block)

    fun fragment(block: FragmentInfo.() -> Unit) = fragmentInfo.block()

    fun setCallback(callback: RouteCallback) {
        routeCallback = callback
    }

    fun withInterceptInfo(interceptor: KClass<out RouteInterceptor>, block: InterceptorHolder.() -> Unit) {
        val holder = InterceptorHolder(interceptor)
        holder.block()
        routeExtras.interceptorConfigs[interceptor] = holder.config
    }
}
