package router

import android.content.Context
import com.torlanix.nineyirouter.NyRouter
import launcher.ActivityLauncher
import links.LinkSource
import router.callback.RouteCallback

/**
 * Opens a link: a link of the shop's own site goes to the screen the router resolves it to;
 * any other link, or one no screen takes, goes to the URL launcher. [source] tells where the link
 * came from.
 */
class UrlRoute(
    val source: LinkSource,
    val url: String,
    private val httpsOnly: Boolean,
) {

    fun navigate(context: Context, callback: RouteCallback?) {
        if (UrlRouter.isInternalLink(url, httpsOnly) && NyRouter.isInitialized) {
            val route = NyRouter.resolve(url, context)
            if (route != null) {
                route.navigate(context, callback)
                return
            }
        }
        ActivityLauncher.openUrl(context, url, false)
    }
}
