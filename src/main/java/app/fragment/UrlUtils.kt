package app.fragment

import android.net.Uri
import settings.AppSettings

/**
 * Checks on web URLs: whether text is an http(s) URL, and whether a URL's path is or contains a
 * given path (case-insensitive, as the server's paths are).
 */
object UrlUtils {

    private fun isHttp(url: String?, httpsOnly: Boolean): Boolean {
        val scheme = url?.let { Uri.parse(it).scheme }?.lowercase() ?: return false
        return scheme == "https" || (!httpsOnly && scheme == "http")
    }

    @JvmStatic
    fun isUrl(url: String?): Boolean = isUrl(url, false)

    /** An http or https URL; with [httpsOnly] only https counts. */
    @JvmStatic
    fun isUrl(url: String?, httpsOnly: Boolean): Boolean = isHttp(url, httpsOnly) && Uri.parse(url).host != null

    /** Non-blank text with a scheme, so it can be opened. */
    @JvmStatic
    fun isValid(url: String?): Boolean = !url.isNullOrBlank() && Uri.parse(url).scheme != null

    /** A link another app handles (tel:, intent:, market:, ...), not a web page. */
    @JvmStatic
    fun isExternalAppUrl(url: String?): Boolean {
        val scheme = url?.let { Uri.parse(it).scheme } ?: return false
        return !scheme.equals("http", true) && !scheme.equals("https", true)
    }

    @JvmStatic
    fun isMatch(url: String?, pattern: Regex): Boolean = url != null && pattern.matches(url)

    /** The URL's path starts with [path]. */
    @JvmStatic
    fun isPathMatch(url: String?, path: String): Boolean {
        val urlPath = url?.let { Uri.parse(it).path } ?: return false
        return urlPath.startsWith(path, ignoreCase = true)
    }

    @JvmStatic
    fun containsPath(url: String?, path: String): Boolean {
        val urlPath = url?.let { Uri.parse(it).path } ?: return false
        return urlPath.contains(path, ignoreCase = true)
    }

    /** The web page of the shop [shopId]'s shipping weight profile for shipping option [shippingId]. */
    @JvmStatic
    fun getShippingWeightProfileUrl(host: String, shopId: Int, shippingId: Int): String =
        "https://$host/Shipping/WeightProfile?shopId=$shopId&shippingId=$shippingId"

    /** The link of the sale page [salePageId] on the shop's web site, as analytics events carry it. */
    @JvmStatic
    fun formatId(salePageId: String): String =
        "https://" + AppSettings.getWebServerHostName() + "/SalePage/Index/" + salePageId
}
