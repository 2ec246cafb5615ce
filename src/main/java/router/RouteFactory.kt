package router

import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import routes.SearchRoute

/**
 * Builds the RouteMeta for a named route object. Throws InitException until NyRouter is set up.
 */
object RouteFactory {
    fun createRouteMeta(route: SearchRoute): RouteMeta = NyRouter.createRoute(route.key)
}
