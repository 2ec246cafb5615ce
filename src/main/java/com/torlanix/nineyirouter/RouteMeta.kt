package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.airport.RouteInterceptor
import app.routing.InterceptorChain
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import router.RouteInfo
import router.callback.RouteCallback

/**
 * One trip through the router: the route key, the route info (arguments, activity and fragment
 * settings) and the interceptor configs. navigate runs the global interceptors and the route's own
 * interceptors, then opens the route's screen: an activity directly, a fragment inside
 * ContentFragmentHolderActivity. Only the key and the arguments travel in a Parcel.
 */
class RouteMeta(val route: String) : Parcelable {
    val extras = RouteExtras()
    val info = RouteInfo(extras)
    val args: Bundle get() = info.bundle

    fun withInfo(block: RouteInfo.() -> Unit): RouteMeta {
        info.block()
        return this
    }

    @JvmOverloads
    /** Applies [block] to the route's info before it navigates; the same as [withInfo]. */
    fun configure(block: RouteInfo.() -> Unit): RouteMeta = withInfo(block)

    /** Sets up the activity launch (its intent flags) of this route; returns the route. */
    fun withIntent(block: (app.router.activity.ActivityBuilder) -> Unit): RouteMeta =
        withInfo { activity { block(this) } }

    fun navigate(context: Context?, callback: RouteCallback? = null) {
        val from = context ?: Airport.context
        val target = Airport.routes[route]
        if (target == null) {
            Airport.callback?.onLost(from, this)
            return
        }
        val chain = InterceptorChain()
        val interceptors = ArrayList<RouteInterceptor>(Airport.globalInterceptors)
        target.interceptors.mapTo(interceptors) { chain.getOrCreateInterceptor(it) }
        chain.proceed(0, this, interceptors, object : RouteCallback {
            override fun onRouteReady(route: RouteMeta) {
                route.open(from, target)
                callback?.onRouteReady(route)
                route.info.routeCallback?.onRouteReady(route)
            }
        })
    }

    @JvmOverloads
    fun start(context: Context?, callback: RouteCallback? = null) = navigate(context, callback)

    fun launch(context: Context?, callback: RouteCallback?) = navigate(context, callback)

    fun open(context: Context?, callback: RouteCallback?) = navigate(context, callback)

    /** Applies a prepared set of route settings (arguments, flags) to the route info. */
    fun withExtras(extras: RouteInfo.() -> Unit): RouteMeta = withInfo(extras)

    @JvmOverloads
    fun handle(context: Context?, callback: RouteCallback? = null) = navigate(context, callback)

    /** Opens this route again, as an interceptor does once the reason to stop it is gone. */
    @JvmOverloads
    fun redirectRoute(context: Context?, callback: RouteCallback? = null) = navigate(context, callback)

    private fun open(context: Context, target: yc.Route) {
        val intent = if (target.isActivity) {
            Intent(context, Class.forName(target.className)).putExtras(args)
        } else {
            val holder = Airport.routes[CONTENT_HOLDER]
            if (holder == null) {
                Airport.callback?.onLost(context, this)
                return
            }
            Intent(context, Class.forName(holder.className)).putExtras(ContentRedirectActivityArgs(route, args).toBundle())
        }
        intent.addFlags(info.activityBuilder.flags)
        val requestCode = info.fragmentInfo.requestCode
        if (context is Activity) {
            if (requestCode >= 0) context.startActivityForResult(intent, requestCode) else context.startActivity(intent)
            // Animations set on this trip win over the route's own.
            val builder = info.activityBuilder
            val custom = builder.enterAnim != 0 || builder.exitAnim != 0
            val enterAnim = if (custom) builder.enterAnim else target.enterAnim
            val exitAnim = if (custom) builder.exitAnim else target.exitAnim
            if (enterAnim != 0 || exitAnim != 0) {
                context.overridePendingTransition(enterAnim, exitAnim)
            }
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(route)
        dest.writeBundle(args)
    }

    override fun toString() = "RouteMeta(route=$route)"

    companion object {
        /** The host activity's route key; fragment routes open inside it. */
        const val CONTENT_HOLDER = "com.torlanix.ContentFragmentHolderActivity"

        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteMeta> {
            override fun createFromParcel(source: Parcel) = RouteMeta(source.readString()!!).withInfo {
                bundle = source.readBundle(RouteMeta::class.java.classLoader) ?: Bundle()
            }

            override fun newArray(size: Int) = arrayOfNulls<RouteMeta>(size)
        }
    }
}
