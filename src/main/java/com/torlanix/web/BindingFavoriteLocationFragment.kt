/*
 * Loads the URL from the navigation arguments in a hidden web view. It closes the activity as soon
 * as the base client claims a navigation.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import androidx.navigation.NavArgsLazy

class BindingFavoriteLocationFragment : WebViewWithControlsFragment() {
    private val navArgs by NavArgsLazy(BindingFavoriteLocationFragmentArgs::class) { requireArguments() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = navArgs.url
        // Hides the view only if a web view already exists at this point; otherwise nothing is
        // hidden.
        getActiveWebView()?.visibility = View.GONE
    }

    override fun createWebViewClient(): WebViewClient {
        return FavoriteLocationFinishClient()
    }

    inner class FavoriteLocationFinishClient : InAppWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // A true result means the base client handled the URL itself, so the page is done and
            // the activity finishes. A false result lets the web view load normally.
            val result = super.shouldOverrideUrlLoading(view, url)

            if (result) {
                activity?.finish()
            }

            return result
        }
    }
}
