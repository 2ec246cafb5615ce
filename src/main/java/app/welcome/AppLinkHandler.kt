/*
 * Keeps the host activity and the scheme, path and query of an incoming link. logIntent parses a
 * link string and sends it to analytics only when AppLinkUtils.shouldTrack accepts the parsed Uri.
 */
package app.welcome

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsTracker
import app.link.AppLinkUtils

class AppLinkHandler(
    host: FragmentActivity,
    urlScheme: String?,
    urlPath: String?,
    urlQuery: String?
) {

    val host: FragmentActivity = host
    val urlScheme: String? = urlScheme
    val urlPath: String? = urlPath
    val urlQuery: String? = urlQuery

    /**
     * Sends the given link to analytics when it is trackable.
     */
    fun logIntent(uriString: String?) {
        val uri = Uri.parse(uriString)
        if (AppLinkUtils.shouldTrack(uri)) {
            AnalyticsTracker.getInstance().trackAppLink(uri)
        }
    }

    enum class AppLinkType {
        ShouldLogin, Redirect, DynamicLink, FacebookAppLink, AppsLink, Other
    }
}
