/*
 * Adapts a RouteMeta to ActionHandler, so handle opens it from the given activity.
 */
package routehandler

import action.ActionHandler
import android.app.Activity
import com.torlanix.nineyirouter.RouteMeta

/** Opens the route [meta] describes. */
class RouteMetaHandler(private val meta: RouteMeta) : ActionHandler {

    override fun handle(activity: Activity) {
        meta.navigate(activity)
    }
}
