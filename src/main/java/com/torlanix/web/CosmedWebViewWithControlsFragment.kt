/*
 * Supplies a web view client that sends matching shop links to the app homepage and gives every
 * other URL to the base client.
 */
package com.torlanix.web

import android.webkit.WebView
import android.webkit.WebViewClient
import app.navigation.AppRoutes

class CosmedWebViewWithControlsFragment : WebViewWithControlsFragment() {

    override fun createWebViewClient(): WebViewClient {
        return CosmedUrlClient()
    }

    /**
     * Opens the homepage instead of loading links to the Cosmed shop.
     */
    inner class CosmedUrlClient : InAppWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // This is a plain substring test, so the host also matches when it appears inside a
            // path or query.
            if (url.contains("shop.cosmed.com.tw")) {
                AppRoutes.openHomepage(context)
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
