/*
 * Shows the quick checkout web page in the shared web view and hides the bottom navigation while
 * it is open. Each URL the page navigates to is offered first to a URL strategy resolver, then to
 * an Alipay interceptor, and only then to the base client. When the payment finish page starts
 * loading, web storage and the user session are cleared. A route back to the shopping cart opens
 * the cart, keeping the preview type only in preview mode, and closes this activity.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import db.PayReadyHost
import router.AppRouter
import routing.from
import session.UserSessionManager
import location.LocationManager
import session.WebStorageCleaner
import app.web.handler.UrlStrategyResolver
import app.fragment.UrlUtils
import com.torlanix.module.shoppingcart.payment.AlipayUrlInterceptor

internal class QuickCheckoutWebFragment : WebViewWithControlsFragment(), PayReadyHost {

    private val args by navArgs<QuickCheckoutWebFragmentArgs>()
    private val handler by lazy { UrlStrategyResolver() }
    private val alipay by lazy { AlipayUrlInterceptor(requireActivity()) }
    override fun createWebViewClient() = WebClient()

    override fun onRouteToShoppingCart(url: String) {
        // The whole URL is lowercased before parsing, so the parameter is looked up as
        // "previewtype".
        val uri = Uri.parse(url.lowercase())
        val query = uri.query ?: ""
        val previewType = if (LocationManager.getInstance(requireContext()).isPreviewMode) {
            // The preview type is kept only when the query begins with it. For example,
            // "?previewType=2&a=1" gives "2", but "?a=1&previewType=2" gives null.
            if (query.startsWith("previewType", ignoreCase = true)) uri.getQueryParameter("previewtype") else null
        } else {
            null
        }

        AppRouter.from(ShoppingCartActivityArgs(previewType)).navigate(requireContext(), null)
        requireActivity().finish()
    }

    fun handleUrlOverride(view: WebView, url: String): Boolean {
        // resolve returns null when no strategy matches, and the method then returns false. A
        // strategy that throws also gives false, so the URL falls back to normal loading.
        return handler.resolve(this, url, null)?.run {
            try {
                handle(activity, this@QuickCheckoutWebFragment, view, url)
                true
            } catch (e: Exception) {
                false
            }
        } ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The start URL comes from the navigation arguments and is set before super.onCreate runs.
        url = args.url

        // hide bottom navigation view
        requireActivity().findViewById<NyBottomNavigationView>(widget.R.id.bottom_navigation_view)?.isVisible = false

        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (context as? WebViewContentActivity)?.apply {
            setActionBarVisible(visible = false, addToBackStack = true)
            refreshActionBar()
        }
    }

    override fun onResume() {
        getActiveWebView()?.apply {
            // If a strategy takes the start URL, isFirstLoad becomes false and no spinner shows.
            // With no active web view, isFirstLoad keeps its earlier value.
            isFirstLoad = !handleUrlOverride(this, args.url)
        }

        if (isFirstLoad) {
            // The spinner stays up until onPageFinished hides it.
            showProgress()
        }

        super.onResume()
    }

    inner class WebClient : InAppWebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // the payment finish page clears the stored web data and the session
            if (UrlUtils.containsPath(url, "/Pay/Finish")) {
                WebStorageCleaner(requireContext()).clearWebStorage()
                UserSessionManager.clear(null)
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideProgress()
        }

        /**
         * handleUrlOverride is tried first. The Alipay interceptor runs only when it returns
         * false.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            // URLs that no strategy handles and Alipay doesn't take fall through to the base
            // client; an Alipay payment that names no page to return to comes back to this one.
            return if (handleUrlOverride(view, url) || alipay.interceptUrl(url, view.url ?: args.url)) true
            else super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * These callbacks are left empty. The progress spinner is driven only by onResume and
     * onPageFinished.
     */
    override fun onWebLoadStart() {
    }

    override fun onWebPageTitle(title: String?) {
    }

    override fun onWebLoadError() {
    }
}
