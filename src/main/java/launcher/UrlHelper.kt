package launcher

import app.fragment.UrlUtils

/**
 * Tells web links (opened in the in-app browser) from deep links (handed to the app launcher).
 */
object UrlHelper {

    /** An http(s) URL; with [httpsOnly] only https counts. */
    @JvmStatic
    fun isUrl(url: String?, httpsOnly: Boolean): Boolean = UrlUtils.isUrl(url, httpsOnly)
}
