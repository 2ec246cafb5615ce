/*
 * Shows one promotional activity inside a WebView. It reads the activity id from the launching
 * intent and, on resume, fetches the activity's details off the main thread. It then loads the
 * returned page URL or tells the user that the activity is closed. Link taps inside the page go
 * through ActivityWebViewClient, which hands each URL to a navigation strategy. The options menu
 * builds a short share link in a coroutine. The SalePageCallback methods open the SKU picker,
 * forward analytics and switch the progress bar on and off around add-to-cart.
 */
package com.torlanix.activity

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import app.analytics.AnalyticsTracker
import api.ActivityDetailApi
import app.event.AppUtils
import common.R
import settings.AppSettings
import app.fragment.BaseFragment
import app.fragment.ErrorReporter
import app.fragment.ViewBinder

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.web.WebStrategy

import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinkSocialParameters
import dynamiclink.ShortLinkService
import errors.ApiErrorMessage
import config.FeatureFlags
import util.DrawableUtils
import logging.ErrorLogger
import message.MessageUtils
import app.navigation.AppRoutes
import optionsmenu.ShareMenu
import returncode.ReturnCode2
import salepage.SalePageCallback
import share.ShareActionListener
import dialog.PopupDialog
import jg.Shareable
import theme.ThemeKeys
import theme.ThemeManager
import coupon.ToastHelper
import tracking.gaevents.AddCartMode
import tracking.gaevents.ProductPageAddToCartContentEvent
import webstrategy.ActivityWebStrategy
import strategy.EventSender
import weburl.WebUrlChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityDetailActivity : NyBaseDrawerActivity(), SalePageCallback {

    /**
     * One dialog instance is reused for every share click; it is shown before the share coroutine
     * starts and dismissed in that coroutine's finally block.
     */
    private val loadingDialog = LoadingDialogFragment()
    /**
     * Set in onCreate from the "activityId" extra. It is null only when the intent has no extras;
     * a Bundle that lacks the key gives 0.
     */
    private var activityId: Int? = null
    /**
     * Stays null until the fetch in onResume gets a successful HTTP response. Once set, later
     * resumes skip the fetch, even when the body carried a return code other than API0001.
     */
    private var activityDetail: ActivityDetail? = null
    /**
     * These delegated views are first read in onCreate after setContentView, so the layout must
     * define all three ids.
     */
    private val webView: WebView by ViewBinder.bindView(this, R.id.webview_wv)
    private val blurImageView: ImageView by ViewBinder.bindView(this, R.id.activity_page_blur_iv)
    private val progressBar: ProgressBar by ViewBinder.bindView(this, R.id.activity_detail_progressbar)

    inner class ActivityWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            "onPageStarted ---> MyWebViewClient/ onPageStarted() url: $url"
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            "onPageFinished ---> MyWebViewClient/ execute() url: $url"
            val cookieManager = CookieManager.getInstance()

            // All the cookies in a string:
            "All the cookies in a string:" + cookieManager.getCookie(url)
            url.indexOf("https://shop.example/login/ForgetPwd?")
        }

        // Logs each URL, then picks EventSender for logout URLs and ActivityWebStrategy for all
        // others. Returning true means the strategy took the navigation, so the WebView does not
        // load the URL itself. If the strategy throws, false lets the WebView load the URL
        // normally.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            ErrorReporter.getInstance().logUrl(url, getString(R.string.crashlytics_handle_message_activity_detail))

            val webUrlStrategy: WebStrategy = if (WebUrlChecker.isLogoutUrl(url)) {
                EventSender()
            } else {
                ActivityWebStrategy(this@ActivityDetailActivity)
            }
            return try {
                webUrlStrategy.handle(this@ActivityDetailActivity, null, view, url)
                true
            } catch (ex: Exception) {
                ex.message
                false
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Leaves SSL errors to the platform, which cancels the load
            super.onReceivedSslError(view, handler, error)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_with_activity)
        val settings: WebSettings = webView.settings
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true // LocalStorage
        settings.loadsImagesAutomatically = true
        settings.displayZoomControls = false
        // Blocks http subresources on https pages, even though JavaScript and DOM storage are on.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        AppUtils.setupWebView(webView)
        // Assigned after AppUtils.setupWebView, so taps on page links reach this activity's
        // strategy logic.
        webView.webViewClient = ActivityWebViewClient()
        webView.webChromeClient = WebChromeClient()

        val toolbar = findViewById<Toolbar>(R.id.activity_page_toolbar)
        setSupportActionBar(toolbar)
        toolbarTitle = getString(R.string.app_name)

        // The normal and pressed tint both use the sub-theme color, with default_sub_theme_color
        // as the fallback resource.
        val icon = DrawableUtils.tint(
            resources.getDrawable(R.drawable.btn_navi_cancel, theme),
            ThemeManager.getInstance().getColor(
                ThemeKeys.getSubThemeKey(),
                R.color.default_sub_theme_color
            ),
            ThemeManager.getInstance().getColor(
                ThemeKeys.getSubThemeKey(),
                R.color.default_sub_theme_color
            )
        )
        toolbar.navigationIcon = icon
        // The fragment in content_frame gets the first chance to consume the tap. Only when it is
        // absent or returns false does the activity's own back handling run.
        toolbar.setNavigationOnClickListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.content_frame) as? BaseFragment
            if (fragment?.handleBackPressed() == true) {
                return@setNavigationOnClickListener
            }
            super.onBackPressed()
        }
        activityId = intent.getExtras()?.getInt("activityId")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Share builds a link from the loaded activity's name and id, and Reload re-requests the
        // current page. Before the detail loads, both values are null.
        val shareMenu = ShareMenu(this, menu, object : ShareActionListener {
            override fun onShareClick() {
                AnalyticsTracker.getInstance().sendEvent(
                    getString(R.string.ga_category_share_activity_detail),
                    getString(R.string.ga_action_share),
                    activityDetail?.getActivityDataDetail()?.getActivityId())
                AnalyticsTracker.getInstance().trackShare(
                    getString(R.string.fa_share_button),
                    null,
                    null,
                    getString(R.string.fa_activity),
                    activityDetail?.getActivityDataDetail()?.getActivityId(), null)
                val shareable = Shareable.Builder(
                    activityDetail?.getActivityDataDetail()?.getActivityName(),
                    activityDetail?.getActivityDataDetail()?.getActivityId())
                loadingDialog.show(supportFragmentManager, "")
                lifecycleScope.launch {
                    try {
                        val link = shareable.createLink()
                        // The campaign label joins the activity label and the id. For id 42 it
                        // reads "<label>[-42]"; with no detail loaded it reads "<label>[-null]".
                        val socialParameters = DynamicLinkSocialParameters(
                            getString(R.string.fa_utm_app_sharing),
                            getString(R.string.fa_utm_cpc),
                            "${getString(R.string.fa_activity)}[-${activityDetail?.getActivityDataDetail()?.getActivityId()}]",
                            null,
                            null)
                        // The long link from the Shareable and the UTM parameters are shortened
                        // before the popup shows the title and short URL. Any failure is logged,
                        // and no popup appears.
                        val linkParameters = DynamicLinkParameters(link, socialParameters, null)
                        val shortLink = ShortLinkService.createShortLink(linkParameters)
                        val builder = PopupDialog.Builder()
                        builder.title = shareable.title
                        builder.url = shortLink
                        builder.build().show(this@ActivityDetailActivity)
                    } catch (t: Throwable) {
                        ErrorLogger.log(t)
                    } finally {
                        loadingDialog.dismiss()
                    }
                }
            }

            override fun onReloadClicked() {
                webView.reload()
            }
        })
        shareMenu.show(true, true, false)
        return true
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from another screen counts as a new screen view. A
        // null activityId is sent as the text "null".
        AnalyticsTracker.getInstance().trackScreen(getString(R.string.ga_activity_detail))
        AnalyticsTracker.getInstance()
            .trackFbEvent(
                getString(R.string.fa_activity),
                activityId.toString(),
                activityId.toString(),
                false)

        // The feature flag decides whether the blurred placeholder or the WebView is visible. The
        // page still loads into the WebView either way.
        if (FeatureFlags.isBlurImageEnabled()) {
            blurImageView.visibility = View.VISIBLE
            webView.visibility = View.GONE
        } else {
            blurImageView.visibility = View.GONE
            webView.visibility = View.VISIBLE
        }

        // Fetches only when nothing is loaded yet and an id exists. A previous failure therefore
        // leads to a retry on the next resume.
        if (activityDetail == null && activityId != null) {
            ToastHelper.getInstance().show(this, "${getString(R.string.activity_detail_serial)}$activityId")
            lifecycleScope.launch {
                try {
                    val id = activityId!!
                    // The id and shop id are captured on the main thread before the request moves
                    // to the IO dispatcher.
                    val shopId = AppSettings.shopId
                    // The network call runs on Dispatchers.IO. The coroutine then resumes on the
                    // main dispatcher, so the WebView, toolbar and dialog updates below run on the
                    // UI thread.
                    val response = withContext(Dispatchers.IO) {
                        ActivityDetailApi.getActivityDetail(id, shopId)
                    }

                    if (response.isSuccessful) {
                        activityDetail = response.body()
                        val returnCode = activityDetail?.returnCode
                        // API0001 loads activityUrl and sets the toolbar title to the activity
                        // name. API0003 shows a dialog whose OK button finishes the activity. Any
                        // other code changes nothing on screen.
                        if (returnCode == ReturnCode2.API0001.toString()) {
                            val detail = activityDetail ?: return@launch
                            webView.loadUrl(detail.activityDataDetail.activityUrl)
                            toolbarTitle = detail.activityDataDetail.activityName
                        } else if (returnCode == ReturnCode2.API0003.toString()) {
                            val builder = AlertDialog.Builder(this@ActivityDetailActivity)
                            builder.setMessage(getString(R.string.activity_activity_is_closed))
                            builder.setPositiveButton(getString(R.string.ok)) { _, _ -> finish() }
                            builder.create().show()
                        }
                    } else {
                        // An HTTP-level failure shows a fixed API-server error message built from
                        // constant codes and hides the progress bar.
                        val errorMessage = ApiErrorMessage.format(
                            ApiErrorMessage.Source.ApiServer,
                            "030",
                            "99")
                        Toast.makeText(this@ActivityDetailActivity.applicationContext, errorMessage, Toast.LENGTH_LONG).show()
                        progressBar.visibility = View.GONE
                        localClassName
                        response.message()
                    }
                } catch (t: Throwable) {
                    // Exceptions from the request or the body handling are only logged.
                    // activityDetail stays as it was, so the next resume may fetch again.
                    ErrorLogger.log(t)
                }
            }
        }
    }

    /**
     * Opens the SKU picker as a bottom sheet tagged "TagSKU" and hides the progress bar that an
     * add-to-cart flow may have shown.
     */
    override fun showSkuDialog(salePage: SalePageWrapper, shoppingCartMode: AddCartMode, order: SalePageRegularOrder?) {
        var skuDialog: NyBottomSheetDialogFragment = ProductSKUDialogFragment.newInstance(
            salePage,
            order,
            ProductPageAddToCartContentEvent(),
            null)

        var ft = supportFragmentManager
        skuDialog.show(ft, "TagSKU")
        progressBar.visibility = View.GONE
    }

    override fun onAddToCartSuccess() {
        // Shows the progress bar after a successful add. showSkuDialog, onAddToCartError and
        // showToast are the paths that hide it again.
        progressBar.visibility = View.VISIBLE
    }

    override fun openShoppingCart() {
        AppRoutes.openShoppingCart(this)
    }

    override fun onAddToCartError(returnCode: ReturnCode) {
        progressBar.visibility = View.GONE
    }

    override fun trackAddToCart(mode: AddCartMode, qty: Int) {
        // The category and action come from the add-cart mode, and the quantity is sent as the
        // label text, e.g. "3".
        AnalyticsTracker.getInstance().sendEvent(
            mode.getCategory(this),
            mode.getAction(this),
            qty.toString())
    }

    /**
     * All three arguments are string resource ids, resolved through getString before sending; an
     * id that is not a string resource makes getString throw.
     */
    override fun trackEvent(category: Int, action: Int, lab: Int) {
        AnalyticsTracker.getInstance().sendEvent(
            getString(category),
            getString(action),
            getString(lab))
    }

    override fun showMessage(msg: String) {
        MessageUtils.show(this, msg)
    }

    override fun trackAddToCartEvent(salePage: SalePageWrapper, mode: AddCartMode) {
        salePage.getPrice().toDouble()
        // Sends only the sale page id and title to the sale-page view tracker; the mode parameter
        // is not used.
        AnalyticsTracker.getInstance().trackSalePageView(
            salePage.getSalePageId(),
            salePage.getTitle())
    }

    override fun showToast(errorResId: Int) {
        // Resolves the resource id, shows a long toast on the application context and hides the
        // progress bar, ending any pending add-to-cart spinner.
        val msg: String = getString(errorResId)
        Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show()
        progressBar.visibility = View.GONE
    }
}
