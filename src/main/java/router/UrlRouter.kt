package router

import android.net.Uri
import links.LinkSource
import settings.AppSettings

/**
 * Tells the shop's own links (its web host, shop domain or custom domain) from other links.
 */
object UrlRouter {

    /** Whether [url] points at the shop's own site; with [httpsOnly] only https links count. */
    @JvmStatic
    fun isInternalLink(url: String, httpsOnly: Boolean): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme != "https" && (httpsOnly || scheme != "http")) return false
        val host = uri.host?.lowercase() ?: return false
        val shopHosts = listOf(
            AppSettings.getWebServerHostName(),
            AppSettings.defaultDomain,
            AppSettings.customDomain,
        ).filter { it.isNotEmpty() }.map { it.lowercase() }
        return host in shopHosts
    }

    /** The route that opens [url], from [source]; with [httpsOnly] only https links count as the shop's own. */
    @JvmStatic
    fun fromUrl(source: LinkSource, url: String, httpsOnly: Boolean): UrlRoute = UrlRoute(source, url, httpsOnly)
}
