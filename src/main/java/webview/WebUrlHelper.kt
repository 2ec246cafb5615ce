package webview

import android.net.Uri
import settings.AppSettings

/** Tells the shop's own web pages apart and rewrites their query. */
object WebUrlHelper {

    /** A page of the shop's web site (its web host or shop domain), which has an app layout. */
    @JvmStatic
    fun isAppUrl(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return host.equals(AppSettings.host(), ignoreCase = true) ||
            host.equals(AppSettings.domain(), ignoreCase = true)
    }

    /** The shop's logout page: opening it ends the member's session in the app too. */
    @JvmStatic
    fun isSpecialUrl(url: String): Boolean =
        isAppUrl(url) && Uri.parse(url).path?.contains("Logout", ignoreCase = true) == true

    /** [url] with [key] set to [value], replacing any value it had. */
    @JvmStatic
    fun replaceQueryParam(url: String, key: String, value: String): String {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (!name.equals(key, ignoreCase = true)) {
                uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
            }
        }
        return builder.appendQueryParameter(key, value).build().toString()
    }
}
