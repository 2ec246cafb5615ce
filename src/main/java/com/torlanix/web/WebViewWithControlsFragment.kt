/*
 * Hosts an in-app browser screen: a WebView loads either a URL from the fragment arguments, with a
 * shopId query parameter added when missing, or raw HTML. onCreate reads the arguments, sets
 * header cookies and prepares a screenshot observer. onCreateView builds and configures the
 * WebView, and onResume performs the first load unless the blur flag hides the page. After that,
 * InAppWebViewClient decides for each navigation whether a strategy object handles it or the
 * WebView loads it, and it logs page views. InAppWebChromeClient sets the action bar title and
 * swaps in full-screen custom views. isFirstLoad is saved with the instance state, so a recreated
 * fragment restores WebView history instead of loading again.
 */
package com.torlanix.web

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import app.event.AppUtils
import app.R
import com.torlanix.base.agatha.AgathaEvent
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import app.fragment.BaseFragment
import app.fragment.ErrorReporter
import app.fragment.UrlUtils
import settings.AppSettings
import ad.tracking.AdTrackingHelper
import env.AppConfig
import eventlog.EventLogger
import config.FeatureFlags
import provider.AppContext
import screenshot.ScreenshotAlertDialog
import screenshot.ScreenshotAlertDialogImpl
import screenshot.ScreenshotCallback
import screenshot.ScreenshotObserver
import strategy.BubbleHintInfo
import strategy.EventSender
import strategy.PageChangeListener
import shop.home.TouchListener
import webview.JsBridge
import webview.ProgressRunnable
import webview.ScrollLayoutListener
import webview.WebUrlHelper
import webview.WebViewActions
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import java.util.regex.Pattern

/**
 * Open so subclasses can supply their own client through createWebViewClient, usually by extending
 * InAppWebViewClient.
 */
open class WebViewWithControlsFragment : RetrofitActionBarFragment(), BaseFragment,
    WebViewActions {

    /**
     * Used only when url is null or empty; loadInitialContent then loads it as text/html with no
     * base URL.
     */
    var htmlContent: String? = null
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mProgressBar: ProgressBar
    /**
     * Starting address from the arguments; loadInitialContent may replace it with a copy that
     * carries a shopId parameter.
     */
    @JvmField
    var url: String? = null
    /**
     * Copied into every PageChangeListener built in shouldOverrideUrlLoading.
     */
    @JvmField
    var shareTitle: String? = null
    /**
     * When set, it replaces each page title shown in the action bar, except on the three map page
     * groups that onReceivedTitle recognises first.
     */
    @JvmField
    var customTitle: String? = null

    // This var is nullable. Use isWebViewActive to check if it is active
    var webView: WebView? = null
    /**
     * True from onCreateView until onDestroyView, while the view hierarchy holds the WebView; the
     * WebView object itself is destroyed only in onDestroy.
     */
    private var isWebViewActive = false
    /**
     * At most one full-screen view is shown; onShowCustomView refuses a second one while this is
     * non-null.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private lateinit var mFrameLayout: FrameLayout
    private lateinit var mBlurImageView: ImageView
    private var blurAlpha = 0f
    /**
     * Both stay null unless the screenshot alert setting is on; the observer is built in onCreate
     * and the dialog in onCreateView.
     */
    private var screenshotObserver: ScreenshotObserver? = null
    private var screenshotAlertDialog: ScreenshotAlertDialog? = null

    /**
     * Returns null between onDestroyView and the next onCreateView, so callers do not act on a
     * WebView whose view has been torn down.
     */
    fun getActiveWebView(): WebView? {
        return if (isWebViewActive) webView else null
    }

    /**
     * False for both null and empty strings.
     */
    val hasUrl: Boolean
        get() = !url.isNullOrEmpty()
    /**
     * Set by setupWebViewScrollListener, added to the view tree in onResume and removed in
     * onPause, so it is registered only while resumed.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Lets loadInitialContent run once per fragment; it stays true while blur keeps the page
     * hidden, so the load waits for a resume with blur off.
     */
    var isFirstLoad = true

    /**
     * Read from the arguments; when false, onReceivedTitle leaves the action bar title untouched.
     */
    private var isModifyTitle = true
    @JvmField
    var shareEnabled = true

    /**
     * Handles the back button press.
     *
     * @return true if the back button press has been handled, false otherwise.
     */
    override fun handleBackPressed(): Boolean {
        // A WebView whose view is destroyed does not consume the press; false tells the host to
        // handle back itself.
        val webView = getActiveWebView()
        if (webView?.canGoBack() == true) {
            this.webView?.goBack()
            return true
        }
        return false
    }

    fun dismissScreenshotAlert() {
        // Does nothing when the feature is off and the dialog is null, or when it is not showing.
        if (screenshotAlertDialog?.isShowing == true) {
            screenshotAlertDialog?.dismiss()
        }
    }

    fun showProgress() {
        // Runs on the UI thread so it can be called from any thread; nothing happens once the
        // fragment is detached and activity is null.
        activity?.runOnUiThread(ProgressRunnable(this, 0))
    }

    /**
     * Called in each onCreateView; overriding it changes navigation handling for every WebView
     * this fragment creates.
     */
    open fun createWebViewClient(): WebViewClient {
        return InAppWebViewClient()
    }

    fun hideProgress() {
        activity?.runOnUiThread(ProgressRunnable(this, 1))
    }

    /**
     * Restores the flag before onResume, so a recreated fragment skips loadInitialContent and
     * keeps the history restored in onViewStateRestored.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            isFirstLoad = savedInstanceState.getBoolean("com.torlanix.saveinstance.isfirstload")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Sets isDisplayHeader=false with path / for both the session-key domain and the host
        // name, before any page is loaded.
        val sessionKey = AppConfig.getSessionKey()
        AdTrackingHelper.setCookie(
            sessionKey,
            IS_DISPLAY_HEADER_KEY,
            IS_DISPLAY_HEADER_VALUE,
            AppSettings.domain(),
            "/"
        )
        AdTrackingHelper.setCookie(
            AppConfig.getHostName(), IS_DISPLAY_HEADER_KEY,
            IS_DISPLAY_HEADER_VALUE,
            AppSettings.host(),
            "/"
        )
        // The observer only runs between onStart and onStop; this setup just registers the
        // callback.
        if (AppSettings.isScreenshotAlertEnabled) {
            screenshotObserver = ScreenshotObserver(requireContext(),
                object : ScreenshotCallback {
                    override fun onScreenshotTaken() {
                        // Show the alert only on the matching payment and order pages
                        val currentUrl = webView?.let {
                            it.url
                        }

                        // The three patterns need a path segment that starts with Pay, in any
                        // case, followed by non-space characters; for example
                        // .../PayNow/Info/PayAdvanced matches the first. The other checks are
                        // case-insensitive substring tests.
                        val isMatch = currentUrl?.let { currentUrl ->
                            Pattern.compile("(?i)Pay\\S*/Info/PayAdvanced")
                                .matcher(currentUrl).find() ||
                                Pattern.compile("(?i)Pay\\S*/Info/Location/List")
                                    .matcher(currentUrl).find() ||
                                Pattern.compile("(?i)Pay\\S*/Info/Location/Add")
                                    .matcher(currentUrl).find() ||
                                currentUrl.contains("MyAccount/LocationBooks", true) ||
                                currentUrl.contains("Pay/Finish", true) ||
                                currentUrl.contains(
                                    "TelriNex/TelriNexDetail",
                                    true
                                ) ||
                                currentUrl.contains("ReturnGoodsRequest/list", true) ||
                                currentUrl.contains("ChangeGoodsRequest/list", true)
                        } ?: false
                        // Reaches show() only if onCreateView built the dialog; otherwise the null
                        // dialog skips it.
                        if (isMatch) {
                            screenshotAlertDialog?.show()
                        }
                    }
                })
        }
        val bundle = arguments
        if (bundle != null) {
            // Each extra is read only when its key is present, so absent keys keep the field
            // defaults.
            if (bundle.containsKey("com.torlanix.extra.html")) {
                htmlContent = bundle.getString("com.torlanix.extra.html")
            }
            if (bundle.containsKey("com.torlanix.extra.url")) {
                url = bundle.getString("com.torlanix.extra.url")
                // The URL is reported only while the fragment is attached to an activity.
                if (url != null && activity?.packageName != null) {
                    ErrorReporter.getInstance().logUrl(
                        url!!,
                        requireActivity().packageName
                    )
                }
            }
            @Suppress("UNUSED_VARIABLE", "UNUSED_EXPRESSION")
            if (bundle.containsKey("com.torlanix.extra.loadHomeBtn")) {
                bundle.getBoolean("com.torlanix.extra.loadHomeBtn")
            }
            // An explicit false here stops all title changes in onReceivedTitle.
            if (bundle.containsKey("com.torlanix.extra.ismodifytitle")) {
                isModifyTitle = bundle.getBoolean("com.torlanix.extra.ismodifytitle")
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "HandlerLeak")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with attachToRoot false; the fragment manager adds the view to the container.
        val view =
            inflater.inflate(R.layout.webview_with_control, container, false)
        if (AppSettings.isScreenshotAlertEnabled) {
            screenshotAlertDialog = ScreenshotAlertDialogImpl(
                view.findViewById(R.id.layout_screenshot_alert)
            )
        }
        mFrameLayout = view.findViewById(R.id.framelayout)
        mProgressBar = view.findViewById(R.id.progressbar)
        mBlurImageView = view.findViewById(R.id.webview_blur_iv)
        // The fragment can outlive its view, for example on the back stack, so a WebView left from
        // an earlier onCreateView is destroyed before the reference is replaced.
        webView?.also {
            it.removeAllViews()
            it.destroy()
        }
        webView = view.findViewById(R.id.webview_wv)
        isWebViewActive = true
        this.webView?.also { webViewNonNull ->
            webViewNonNull.requestFocus(View.FOCUS_DOWN)
            // Page scripts reach JsBridge as window.Android.
            webViewNonNull.addJavascriptInterface(JsBridge(webViewNonNull), "Android")
            webViewNonNull.webViewClient = createWebViewClient()
            webViewNonNull.webChromeClient = InAppWebChromeClient()
            // Zoom is off, JavaScript and DOM storage are on, and pages fit a wide viewport; mixed
            // HTTP content on HTTPS pages follows the compatibility mode.
            webViewNonNull.settings.apply {
                setSupportZoom(false)
                builtInZoomControls = false
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptCanOpenWindowsAutomatically = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
        // Runs after the settings above, so anything it sets overrides them.
        AppUtils.setupWebView(webView)
        return view
    }

    override fun onDestroy() {
        // The WebView is destroyed here, not in onDestroyView, so it can still be reached until
        // the fragment itself ends.
        webView?.also {
            it.settings.builtInZoomControls = true
            it.removeAllViews()
            it.destroy()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Makes getActiveWebView return null from now on, although webView still holds the object.
        isWebViewActive = false
        super.onDestroyView()
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    override fun onPause() {
        super.onPause()
        // Pauses this WebView's extra processing while the fragment is not in the foreground.
        webView?.onPause()
        // Pairs with the add in onResume, so the listener is not left on the view tree while
        // paused.
        layoutListener?.also {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
    }

    override fun onResume() {
        webView?.onResume()
        super.onResume()
        // While blur is on, the WebView is hidden and isFirstLoad is left unchanged, so the first
        // load is postponed.
        val shouldBlurScreen = FeatureFlags.isBlurEnabled()
        if (shouldBlurScreen) {
            mBlurImageView.visibility = View.VISIBLE
            webView?.visibility = View.GONE
        } else {
            mBlurImageView.visibility = View.GONE
            webView?.visibility = View.VISIBLE
            if (isFirstLoad) {
                // Only executed when the web view is visible
                isFirstLoad = false
                loadInitialContent()
            }
        }
        // Listener set by setupWebViewScrollListener is attached from here on, on each resume.
        layoutListener?.also {
            view?.viewTreeObserver?.addOnGlobalLayoutListener(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the back/forward history in the same bundle; onViewStateRestored gives it back to
        // the WebView.
        webView?.saveState(outState)
        outState.putBoolean("com.torlanix.saveinstance.isfirstload", isFirstLoad)
    }

    override fun onStart() {
        super.onStart()
        screenshotObserver?.startObserving()
    }

    override fun onStop() {
        super.onStop()
        // A hidden app no longer shows the alert, and screenshots are not observed while stopped.
        dismissScreenshotAlert()
        screenshotObserver?.stopObserving()
        // An open full-screen view is told to close when the fragment stops; customViewCallback
        // itself is kept.
        if (customView != null) {
            customViewCallback?.onCustomViewHidden()
            customView = null
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.also {
            // Runs after onCreateView has created the new WebView, so the saved history goes into
            // the current instance.
            webView?.restoreState(it)
        }
    }

    fun loadInitialContent() {
        if (hasUrl) {
            if (UrlUtils.isUrl(url!!)) {
                if ("http:/" != url) {
                    val parse = Uri.parse(url)
                    var hasShopId = false
                    // Case-insensitive, so an existing shopID or SHOPID parameter prevents a
                    // second one.
                    for (key in parse.queryParameterNames) {
                        if (key.equals("shopId", ignoreCase = true)) {
                            hasShopId = true
                            break
                        }
                    }
                    if (!hasShopId) {
                        val shopIdUri = parse.buildUpon()
                            .appendQueryParameter(
                                "shopId",
                                AppSettings.shopId().toString()
                            )
                            .build()
                        try {
                            // java.net.URL only validates the result; on MalformedURLException url
                            // keeps its value without shopId.
                            val newURL = URL(shopIdUri.toString())
                            url = newURL.toString()
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                        }
                    }
                    loadUrl(url!!)
                }
            } else if (url!!.startsWith("http://line")) {
                val activity = activity
                // The host activity is finished after the handoff, so this screen closes.
                if (activity != null) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.startActivity(intent)
                    activity.finish()
                }
            } else if ("http:/" != url) {
                loadUrl(url!!)
            }
        } else if (htmlContent != null && webView != null) {
            // A null base URL makes the document's origin about:blank, so relative links in the
            // HTML have no site to resolve against.
            webView!!.loadDataWithBaseURL(null, htmlContent!!, "text/html", "UTF-8", null)
        }
    }

    override fun reloadPage() {
        webView?.reload()
    }

    fun loadUrl(url: String) {
        // URLs that WebUrlHelper treats as app URLs get layout=app; the event log below records
        // the URL as passed, before that rewrite.
        val finalUrl =
            if (WebUrlHelper.isAppUrl(url)) WebUrlHelper.replaceQueryParam(
                url,
                "layout",
                "app"
            ) else url
        // Direct loads have no history to report, so backward steps are empty and the previous URL
        // is null.
        logPageEvent(url, emptyList(), null)
        webView?.loadUrl(finalUrl)
    }

    fun logPageEvent(
        url: String,
        backwardSteps: List<String>,
        previousPageUrl: String?,
    ) {
        // Tagged with the Webview event value and the tracker's current source, so these page
        // events can be told apart from other screens.
        EventLogger.getInstance(
            AppContext.getInstance().providerAppContext
        ).logPage(
            url,
            AgathaEvent.Webview.value,
            source = AnalyticsTracker.getInstance().source,
            backwardSteps = backwardSteps,
            previousUrl = previousPageUrl
        )
    }

    /**
     * Makes the active web view focusable with a touch listener and prepares the
     * global layout listener that is registered while the fragment is resumed.
     */
    fun setupWebViewScrollListener(offset: Float) {
        getActiveWebView()?.also {
            it.isFocusable = true
            it.setOnTouchListener(TouchListener { it.requestFocus() })
        }
        // Only stored here; it is attached in the next onResume, so a call after onResume takes
        // effect after a pause and resume.
        layoutListener = ScrollLayoutListener(this, offset)
    }

    inner class InAppWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Progress updates are ignored
        }

        /**
         * Order: the three map page groups get fixed titles and return; otherwise customTitle
         * replaces the page title, null becomes empty, and the title is set only while the
         * fragment is added, because getString and the action bar need a host.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
            var title: String? = title
            val viewUrl = view.url
            if (isModifyTitle) {
                val isCguardInstalled = viewUrl?.lowercase(Locale.getDefault())?.let { viewUrl ->
                    viewUrl.contains("mfme.map.com") ||
                        viewUrl.contains("fmetest2.map.com.tw") ||
                        viewUrl.contains("ecmfme.map.com.tw")
                } ?: false
                val isSevenInstalled = viewUrl?.let {
                    val ssp = Uri.parse(viewUrl).schemeSpecificPart
                        .lowercase(Locale.getDefault())
                    ssp.contains("emap.shopping7.com.tw/emap") ||
                        ssp.contains("emap.pcsc.com.tw/mobilemap")
                } ?: false

                val isHiLifeInstalled = viewUrl?.let { vUrl ->
                    vUrl.contains("ecmap.hilife.com.tw/ecmap") ||
                        vUrl.contains("ecmapdev.hilife.com.tw/ecmap")
                } ?: false

                if (isCguardInstalled) {
                    setActionBarTitle(getString(R.string.shopping_cart_select_family))
                    return
                } else if (isSevenInstalled) {
                    setActionBarTitle(getString(R.string.shopping_cart_select_seven))
                    return
                } else if (isHiLifeInstalled) {
                    setActionBarTitle(getString(R.string.shopping_cart_select_hilife))
                    return
                }
                if (customTitle != null) {
                    title = customTitle
                }
                if (title == null) {
                    title = ""
                }
                if (isAdded) {
                    setActionBarTitle(
                        title,
                    )
                }
            }
        }

        override fun onShowCustomView(
            view: View,
            callback: CustomViewCallback,
        ) {
            // if a view already exists then immediately terminate
// the new one
            if (customView != null) {
                // Ends the new request at once, so the page is not left waiting for a view that is
                // never shown.
                callback.onCustomViewHidden()
                return
            }
            // Hides the WebView and brings the frame above it; onHideCustomView reverses these
            // steps.
            mFrameLayout.addView(view)
            customView = view
            customViewCallback = callback
            webView?.visibility = View.GONE
            mFrameLayout.visibility = View.VISIBLE
            mFrameLayout.bringToFront()
        }

        @Suppress("DEPRECATION")
        override fun onHideCustomView() {
            super.onHideCustomView()
            // A local copy is used so the view can be removed and the field cleared even if the
            // callback below triggers more calls.
            val shownView = customView
            if (shownView != null) {
                shownView.visibility = View.GONE
                mFrameLayout.removeView(shownView)
                customView = null
            }
            mFrameLayout.visibility = View.GONE
            webView?.visibility = View.VISIBLE
            customViewCallback?.onCustomViewHidden()
        }
    }

    /**
     * Open so subclasses can extend it while still getting logging, strategy routing and
     * analytics.
     */
    open inner class InAppWebViewClient : WebViewClient() {
        /**
         * One tracker per client; every PageChangeListener gets it, and onPageFinished sets it
         * when the forgot-password page loads.
         */
        var forgetPwdTracker = ForgetPwdTracker()
        /**
         * Returning true means the app handled the URL and the WebView does not load it. Special
         * URLs go to EventSender, other URLs get a strategy from PageChangeListener, and app URLs
         * with no strategy fall back to BubbleHintInfo. If handle throws, false lets the WebView
         * load the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Prepare a list of back forward steps for logging event
            val backwardSteps: MutableList<String> = ArrayList()
            val webBackForwardList = view.copyBackForwardList()
            val currentIndex = webBackForwardList.currentIndex
            // Collects the entries before the current one, oldest first; history [A, B, C] with
            // current index 2 gives [A, B].
            for (index in 0 until currentIndex) {
                val backForwardListUrl = webBackForwardList.getItemAtIndex(index).url
                backForwardListUrl?.also { backwardSteps.add(it) }
            }
            // Log the event of the page view
            logPageEvent(url, backwardSteps, view.url)
            // Dismiss screenshot alert
            dismissScreenshotAlert()
            val pageChangeListener = PageChangeListener()
            pageChangeListener.shareTitle = shareTitle
            pageChangeListener.forgetPwdTracker = forgetPwdTracker
            // Built from the target URL and a share string; with no activity the share string is
            // null and the message has no keyword.
            pageChangeListener.shareMessage =
                ShareMessage(url, activity?.getString(R.string.line_share_content))
            pageChangeListener.shareEnabled = shareEnabled
            val isSpecialUrl = WebUrlHelper.isSpecialUrl(url)
            val isAPPUrl = WebUrlHelper.isAppUrl(url)
            val strategy = if (isSpecialUrl) {
                EventSender()
            } else {
                pageChangeListener.strategyFor(url)
            }
            if (strategy != null || isAPPUrl) {
                // if the URL is for APP, we add layout=app parameter
                var resultUrl = url
                // The strategy receives the URL with layout=app, while the log above recorded the
                // original URL.
                if (isAPPUrl) {
                    resultUrl =
                        WebUrlHelper.replaceQueryParam(url, "layout", "app")
                }
                // Fall back to the default strategy when none matched
                try {
                    (strategy ?: BubbleHintInfo()).handle(
                        activity,
                        this@WebViewWithControlsFragment,
                        view,
                        resultUrl
                    )
                } catch (e: Exception) {
                    return false
                }
                return true
            }
            return false
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError,
        ) {
            // cancel() stops the load on every certificate error.
            handler.cancel()
            "onReceivedSslError ---> MyWebViewClient/ onReceivedSslError()$error".also {
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // canGoBack means an entry exists before the current one; history [A, B] with current
            // index 1 gives A.
            val previousUrl: String?
            previousUrl = if (view.canGoBack()) {
                val webBackForwardList = view.copyBackForwardList()
                val backForwardListUrl =
                    webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex - 1).url
                backForwardListUrl
            } else {
                null
            }
            sendPageGoogleAnalyticsTracker(
                this@WebViewWithControlsFragment, view.title,
                url, previousUrl
            )
            // Logged for each page start, in addition to the analytics page view sent just above.
            EventLogger.getInstance(AppContext.getInstance().providerAppContext)
                .logPageView(url, AnalyticsTracker.getInstance().source, previousUrl)
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            // Also covers history changes that do not go through shouldOverrideUrlLoading, such as
            // script-driven navigation.
            dismissScreenshotAlert()
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Checked after the page has loaded, so the flag reflects pages actually reached.
            forgetPwdTracker.checkForgetPwd(url)
        }

        /**
         * For URLs that UrlUtils accepts, the first matching order or goods path sets a screen
         * name and sends an event, then a SameSiteInAppBrowser page view follows. Other URLs get
         * only an OtherSiteInAppBrowser page view.
         */
        private fun sendPageGoogleAnalyticsTracker(
            fragment: WebViewWithControlsFragment,
            title: String?,
            url: String,
            previousUrl: String?,
        ) {
            if (UrlUtils.isUrl(url)) {
                if (UrlUtils.containsPath(url, "/V2/TradesOrder/TradesOrderList")) {
                    AnalyticsTracker.getInstance()
                        .setScreenName(fragment.getString(R.string.ga_tradesorderlist))
                    AnalyticsTracker.getInstance().sendEvent(
                        fragment.getString(R.string.fa_trades_order_list),
                        null,
                        null,
                        false
                    )
                } else if (UrlUtils.containsPath(url, "/V2/TradesOrder/TradesOrderDetail")) {
                    AnalyticsTracker.getInstance()
                        .setScreenName(fragment.getString(R.string.ga_tradesorderdetail))
                    AnalyticsTracker.getInstance().sendEvent(
                        fragment.getString(R.string.fa_trades_order_detail),
                        null,
                        null,
                        false
                    )
                } else if (UrlUtils.containsPath(url, "/V2/CancelGoodsRequest/list")) {
                    AnalyticsTracker.getInstance()
                        .setScreenName(fragment.getString(R.string.ga_cancelgoodsrequest))
                    AnalyticsTracker.getInstance().sendEvent(
                        fragment.getString(R.string.fa_cancel_goods_request),
                        null,
                        null,
                        false
                    )
                } else if (UrlUtils.containsPath(url, "/V2/ReturnGoodsRequest/list")) {
                    AnalyticsTracker.getInstance()
                        .setScreenName(fragment.getString(R.string.ga_returngoodsrequest))
                    AnalyticsTracker.getInstance().sendEvent(
                        fragment.getString(R.string.fa_return_goods_request),
                        null,
                        null,
                        false
                    )
                } else if (UrlUtils.containsPath(url, "/V2/ChangeGoodsRequest/list")) {
                    AnalyticsTracker.getInstance()
                        .setScreenName(fragment.getString(R.string.ga_changegoodsrequest))
                    AnalyticsTracker.getInstance().sendEvent(
                        fragment.getString(R.string.fa_change_goods_request),
                        null,
                        null,
                        false
                    )
                } else if (UrlUtils.containsPath(url, "/Shop/Introduce") &&
                    "2" == Uri.parse(url).getQueryParameter("t")
                ) {
                    AnalyticsTracker.getInstance()
                        .setScreenName(fragment.getString(R.string.ga_returngoodsinfo))
                    AnalyticsTracker.getInstance().sendEvent(
                        fragment.getString(R.string.fa_return_change_goods_detail),
                        null,
                        null,
                        false
                    )
                }
                AnalyticsTracker.getInstance().sendPageView(
                    "SameSiteInAppBrowser",
                    url,
                    previousUrl,
                    title
                )
            } else {
                AnalyticsTracker.getInstance().sendPageView(
                    "OtherSiteInAppBrowser",
                    url,
                    previousUrl,
                    title
                )
            }
        }
    }

    /**
     * Once set, the flag stays true for the life of the tracker; nothing resets it.
     */
    class ForgetPwdTracker {
        var isForgetPwd = false
            private set

        fun checkForgetPwd(url: String) {
            // A plain substring test, so the prefix may appear anywhere in the URL.
            if (url.indexOf("https://shop.example/login/ForgetPwd?") >= 0) {
                isForgetPwd = true
            }
        }
    }

    /**
     * If shareContent occurs in originUrl, hasShareKeyword is true and text is the URL with every
     * occurrence removed; originUrl a?k=XY with shareContent XY gives a?k=. Otherwise text stays
     * empty.
     */
    class ShareMessage(
        originUrl: String?,
        shareContent: String?,
    ) {
        var text: String = ""
            private set
        var hasShareKeyword: Boolean = false
            private set

        init {
            if (originUrl != null && shareContent != null) {
                if (originUrl.indexOf(shareContent) >= 0) {
                    hasShareKeyword = true
                    text = originUrl.replace(shareContent, "")
                }
            }
        }
    }

    /**
     * The cookie name and value set on both domains in onCreate.
     */
    companion object {

        private const val IS_DISPLAY_HEADER_VALUE = "false"
        private const val IS_DISPLAY_HEADER_KEY = "isDisplayHeader"
    }
}
