/*
 * Builds a web view content route from a key and a bundle, both wrapped in WebActivityArgs; the
 * bundle defaults to empty.
 */
@file:JvmName("WebRoutes")

package app.router

import android.os.Bundle
import router.AppRouter
import app.router2.webViewContentRoute
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta

@JvmOverloads
fun routeWeb(
    key: String,
    bundle: Bundle = Bundle()
): RouteMeta = AppRouter.webViewContentRoute(WebActivityArgs(key, bundle))
