/*
 * Shows a virtual-product web page and controls how it navigates between its list and description
 * pages. On creation, it builds an https URL from the app host, the shop id, and the routed
 * product type's redirect path and parameter. While the page loads, a URL containing a known path
 * is sent to the native virtual product route, and the activity is finished, unless
 * FeatureFlags2.isEnabled() returns true. On the e-voucher list or directions page, the back press
 * returns false instead of being handled by the base class.
 */
package com.torlanix.brivanor.v2.virtualproduct

import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgType
import com.torlanix.web.WebViewWithControlsFragment
import settings.AppSettings
import u1.FeatureFlags2
import androidx.navigation.NavArgsLazy as RouteArgsLazy
import app.router.routeWeb

class VirtualProductWebViewFragment : WebViewWithControlsFragment() {
    /**
     * Arguments are read lazily from the fragment's arguments bundle. They are first accessed in
     * onCreate, so arguments must be set before the fragment is created.
     */
    private val argsLazy = RouteArgsLazy(VirtualProductArgs::class) { requireArguments() }

    override fun handleBackPressed(): Boolean {
        // If there is no web view, no URL, or no known path, the base class handles the back
        // press.
        val activeWebView = getActiveWebView() ?: return super.handleBackPressed()
        val currentPath = VirtualProductPath.findByUrl(activeWebView.url ?: return super.handleBackPressed())
            ?: return super.handleBackPressed()
        return when (currentPath) {
            // 電子票券導購使用說明頁 及 列表頁 回到後要直接回前一個頁面
            VirtualProductPath.EVoucherDescription, VirtualProductPath.EVoucherList -> false
            else -> super.handleBackPressed()
        }
    }

    private inner class VirtualProductWebViewClient : InAppWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            val currentPath = VirtualProductPath.findByUrl(url ?: "")
            // A null URL becomes an empty string. An empty string contains none of the paths, so
            // it falls through to the base client.
            return if (currentPath != null && !FeatureFlags2.isEnabled()) {
                routeWeb(
                    "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
                    VirtualProductArgs(
                        when (currentPath) {
                            VirtualProductPath.EVoucherList,
                            VirtualProductPath.EVoucherDescription -> VirtualProductArgType.EVoucherList
                            VirtualProductPath.NFTList,
                            VirtualProductPath.NFTDescription -> VirtualProductArgType.NFTList
                        }
                    ).toBundle()
                ).navigate(context, null)
                // The activity is closed right after navigation starts. The method then returns
                // true, so the web view does not load the URL itself.
                activity?.finish()
                true
            } else {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun createWebViewClient(): WebViewClient = VirtualProductWebViewClient()

    /**
     * Paths are matched as substrings of the full URL. The e-voucher paths have no leading slash,
     * so they can match anywhere in the URL.
     */
    private enum class VirtualProductPath(private val path: String) {
        NFTList("/nft"),
        NFTDescription("/nft/faq"),
        EVoucherList("e-voucher/list"),
        EVoucherDescription("e-voucher/directions");

        companion object {
            /**
             * The first match in declaration order wins. A URL containing "/nft/faq" also contains
             * "/nft", so it resolves to NFTList and never to NFTDescription.
             */
            fun findByUrl(url: String): VirtualProductPath? = values().find { url.contains(it.path) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val productType = argsLazy.value.type
        val uri = Uri.Builder().apply {
            scheme("https")
            encodedAuthority(AppSettings.instance.getHost())
            appendEncodedPath(productType.redirectPath)
            appendQueryParameter("shopId", AppSettings.instance.getShopId().toString())
            appendQueryParameter("type", productType.parameter)
        }.build()
        url = uri.toString()
    }
}
