package weburl

import app.fragment.UrlUtils

/** Checks on the URLs a shop web page opens. */
object WebUrlChecker {

    /** Whether [url] is the shop's logout page. */
    fun isLogoutUrl(url: String?): Boolean = UrlUtils.containsPath(url, "/Logout")
}
