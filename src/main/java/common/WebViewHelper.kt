package common

import android.webkit.WebView

/**
 * The settings every in-app web view shares.
 */
object WebViewHelper {

    /** Keeps the shop web's cookies in [webView], third-party ones too. */
    @JvmStatic
    fun setup(webView: WebView) {
        val cookies = android.webkit.CookieManager.getInstance()
        cookies.setAcceptCookie(true)
        cookies.setAcceptThirdPartyCookies(webView, true)
    }
}
