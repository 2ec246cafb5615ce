/*
 * Sets up a route interceptor for a content holder activity. Routes are converted through
 * RouteMetaMapper, and a redirect opens the new route and then finishes this activity.
 */
package app.event

import app.route.interceptor.InterceptorHolder
import com.torlanix.ContentFragmentHolderActivity

class InterceptInfoConfigurer(private val activity: ContentFragmentHolderActivity) : (InterceptorHolder) -> Unit {

    override fun invoke(interceptor: InterceptorHolder) {
        interceptor.let {
            it.config.innerToOuter = RouteMetaMapper
            it.config.redirectAction = RouteFinishAction(activity)
        }
    }
}
