/*
 * Redirects to a given RouteMeta from the holder activity, then finishes that activity, so the new
 * route replaces it.
 */
package app.event

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.nineyirouter.RouteMeta

class RouteFinishAction(private val activity: ContentFragmentHolderActivity) : Function1<Any?, Any?> {

    override fun invoke(meta: Any?): Any {
        meta as RouteMeta
        meta.redirectRoute(activity, null)
        activity.finish()
        return Unit
    }
}
