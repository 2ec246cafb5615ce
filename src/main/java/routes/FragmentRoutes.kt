package routes

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

/**
 * Routes to fragment screens by route key, optionally with the screen's arguments.
 */
object FragmentRoutes {

    @JvmStatic
    fun route(key: String): RouteMeta = AppRouter.createRoute(key)

    @JvmStatic
    fun routeWithArgs(key: String, args: Bundle): RouteMeta = AppRouter.createRoute(key, args)
}
