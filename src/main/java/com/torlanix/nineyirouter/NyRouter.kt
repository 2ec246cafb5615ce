package com.torlanix.nineyirouter

import android.content.Context
import android.os.Bundle
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.exception.InitException
import yc.NyRouterEngine

/**
 * The router's entry point (companion Factory): builds a RouteMeta for a route key or its string
 * resource, or for a link or object that a registered resolver knows. The app sets it up once
 * (NyApp); building before that throws.
 */
class NyRouter(val context: Context? = null) {

    companion object Factory {
        @JvmStatic
        var instance: NyRouter? = null

        @JvmStatic
        var isInitialized = false

        var initialized: Boolean
            @JvmName("initialized") get() = isInitialized
            @JvmName("initialized") set(value) { isInitialized = value }

        @JvmStatic
        fun build(router: NyRouter, key: String): RouteMeta = RouteMeta(key)

        @JvmStatic
        fun buildRouteMeta(router: NyRouter, key: String): RouteMeta = build(router, key)

        @JvmStatic
        fun createRouteMeta(router: NyRouter, key: String): RouteMeta = build(router, key)

        /** The shared router, made on first use. */
        @JvmStatic
        fun get(): NyRouter {
            if (!isInitialized) {
                throw InitException("NyRouter::Init::Invoke init(context) first!")
            }
            return synchronized(NyRouter::class.java) {
                instance ?: NyRouter().also { instance = it }
            }
        }

        @JvmStatic
        fun createRoute(key: String): RouteMeta = build(get(), key)

        /** The route [key] with [args] as its arguments. */
        @JvmStatic
        fun buildRoute(key: String, args: Bundle): RouteMeta = createRoute(key).also { it.args.putAll(args) }

        /** The route whose key is the string resource [keyRes]. */
        @JvmStatic
        fun create(keyRes: Int): RouteMeta = createRoute(Airport.context.getString(keyRes))

        @JvmStatic
        fun build(keyRes: Int): RouteMeta = create(keyRes)

        @JvmStatic
        fun route(keyRes: Int): RouteMeta = create(keyRes)

        @JvmStatic
        fun getRouteByStringRes(keyRes: Int): RouteMeta = create(keyRes)

        /** The route that the first resolver matching the param builds, or null. */
        @JvmStatic
        fun resolve(param: Any, context: Context): RouteMeta? {
            get()
            return NyRouterEngine.routerService.resolve(param, context)
        }
    }
}
