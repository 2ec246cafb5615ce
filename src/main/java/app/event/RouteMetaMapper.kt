/*
 * Converts a RouteMeta into a content redirect through AppRouter, passing its route and arguments
 * on unchanged.
 */
package app.event

import app.router.routeContentRedirect
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

object RouteMetaMapper : Function1<Any?, Any?> {

    override fun invoke(meta: Any?): Any {
        meta as RouteMeta
        val route = meta.route
        val args = meta.args
        return AppRouter.appRouter.routeContentRedirect(route, args)
    }
}
