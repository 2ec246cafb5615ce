/*
 * Uses a web view client that closes the activity whenever the base client reports that it handled
 * a navigation itself.
 */
package com.torlanix.web

import android.webkit.WebView
import android.webkit.WebViewClient

class PxWebViewActivityPageFragment : WebViewWithControlsFragment() {
    override fun createWebViewClient(): WebViewClient {
        return PxPageFinishClient()
    }

    inner class PxPageFinishClient : InAppWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val result = super.shouldOverrideUrlLoading(view, url)

            if (result) {
                activity?.finish()
            }

            return result
        }
    }
}
