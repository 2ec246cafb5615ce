package app.util

import app.fragment.UrlUtils

/**
 * Whether a CMS action link is a web page the app navigates to itself, rather than a link for
 * the URL launcher.
 */
object UrlHelper {

    /** An http(s) URL; with [httpsOnly] only https counts. */
    @JvmStatic
    fun isNavigableUrl(url: String?, httpsOnly: Boolean): Boolean = UrlUtils.isUrl(url, httpsOnly)

    /** A link the app opens in its own screens: the same test as [isNavigableUrl]. */
    @JvmStatic
    fun isInternalUrl(url: String?, httpsOnly: Boolean): Boolean = isNavigableUrl(url, httpsOnly)
}
