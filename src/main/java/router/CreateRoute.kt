@file:JvmName("CreateRoute")

package router

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/** The route for [key] with [bundle] as its arguments; the same as [AppRouter.createRoute]. */
fun createRoute(key: String, bundle: Bundle = Bundle()): RouteMeta = AppRouter.createRoute(key, bundle)
