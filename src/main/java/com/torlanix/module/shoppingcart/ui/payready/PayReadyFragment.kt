/*
 * Base fragment for the pay step of checkout: it wraps the shared web view under a step-tab
 * header, watches which page loads, reports checkout analytics and lets page scripts call back
 * through a JavaScript object named android. The cart data manager comes from the service locator
 * in onAttach, which must run before onCreate and onActivityCreated read the cart from it.
 * onCreate can first reset cookies and set an ad-tracking cookie from preferences. As pages start,
 * onUrlChanged shows the header on the pay path and, on /Pay/Finish, records the order once,
 * sharing an OrderCodeStore check with sendPurchaseEvent so the same order code is not tracked
 * twice. Subclasses supply the pay path and the payment handling.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.fragment.UrlUtils
import app.web.handler.OrderCodeStore
import com.torlanix.base.agatha.AgathaKeys
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.R
import com.torlanix.web.WebViewWithControlsFragment
import db.PayReadyHost
import eventlog.EventLogger
import settings.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import di.AppComponent
import di.ServiceLocator
import theme.ThemeManager
import session.WebStorageCleaner
import session.UserSessionManager
import ad.tracking.AdTrackingHelper
import config.AppConfig
import cart.ShoppingCartActionState
import org.json.JSONException
import java.util.HashMap

abstract class PayReadyFragment : WebViewWithControlsFragment() {

    companion object {
        /**
         * Read in onCreate; a missing argument or true makes the cookie reset and ad-tracking
         * setup run.
         */
        const val ARGUMENT_KEY_REINIT_COOKIE_WITH_ADTRACK_ID =
            "reinit.cookie.with.adtrack.id"
    }

    /**
     * Set in onAttach; because it is lateinit, reading it earlier throws.
     */
    private lateinit var shoppingCartDataManager: ShoppingCartActionState

    /**
     * When null, both the finish-page order tracking and sendPurchaseEvent record nothing.
     */
    var shoppingCart: ShoppingCartV4? = null

    /**
     * Set only if the activity implements PayReadyHost; otherwise it stays null.
     */
    var host: PayReadyHost? = null

    /**
     * Step-tab header, shown on the pay page and hidden on every other page.
     */
    lateinit var topView: View

    /**
     * These flags make the fill-in event, the finish handling and the finish event fire at most
     * once per fragment instance.
     */
    private var fillInSent: Boolean = false

    private var payFinishSent: Boolean = false

    private var payFinishTracked: Boolean = false

    /**
     * Called from onClickPaymentButton, so it runs on the thread WebView uses for JavaScript calls
     * rather than the main thread.
     */
    @Throws(JSONException::class)
    abstract fun processPayment(payProcessDataStr: String, paymentType: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        // PayReadyActivity passes false in both of its branches, so this block runs only for
        // fragments created without this argument or with it set to true.
        if (arguments?.getBoolean(ARGUMENT_KEY_REINIT_COOKIE_WITH_ADTRACK_ID, true) ?: true) {
            val settings = PreferenceManager.getDefaultSharedPreferences(activity)
            val context = activity
            // Clears every WebView cookie, not just the tracking one, before the tracking cookie
            // is set again.
            CookieManager.getInstance().removeAllCookies { }
            AdTrackingHelper.setup(context)
            if (settings.contains("AdTrackingHelper.adtrackid")) {
                val timekey = settings.getLong("AdTrackingHelper.timekey", -1)
                // The stored id is reused only while its expiry is in the future; -1 means no
                // expiry was stored. If it was saved as now+86400000, an hour later the id is
                // reused; a day later it is replaced by direct.
                val isGet = timekey != -1L && timekey > System.currentTimeMillis()
                if (isGet) {
                    AdTrackingHelper.setCookie(
                        AppConfig.getDomain(),
                        "trace-fr",
                        settings.getString("AdTrackingHelper.adtrackid", ""),
                        AppSettings.stringResolver.locale,
                        "/"
                    )
                } else {
                    // An expired id falls back to direct with a fresh expiry, the same as when no
                    // id was stored.
                    val editor = settings.edit()
                    val adTrackId = "direct"
                    editor.putString("AdTrackingHelper.adtrackid", adTrackId)
                    // valid for one day
                    val setTime = System.currentTimeMillis() + 86400000L
                    editor.putLong("AdTrackingHelper.timekey", setTime)
                    // commit writes synchronously, so the values are stored before the cookie is
                    // set.
                    editor.commit()

                    AdTrackingHelper.setCookie(
                        AppConfig.getDomain(),
                        "trace-fr",
                        adTrackId,
                        AppSettings.stringResolver.locale,
                        "/"
                    )
                }
            } else {
                val editor = settings.edit()
                val adTrackId = "direct"
                editor.putString("AdTrackingHelper.adtrackid", adTrackId)
                // valid for one day
                val setTime =
                    System.currentTimeMillis() + 86400000L
                editor.putLong("AdTrackingHelper.timekey", setTime)
                editor.commit()

                AdTrackingHelper.setCookie(
                    AppConfig.getDomain(),
                    "trace-fr",
                    adTrackId,
                    AppSettings.stringResolver.locale,
                    "/"
                )
            }
        }

        // Relies on the manager set in onAttach; the cart is read before super.onCreate runs.
        shoppingCart = getShoppingCartDataManager().shoppingCart

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.shoppingcart_write_info, null)
        val rootView2 = rootView.findViewById<LinearLayout>(R.id.shoppingcart_write_info_root)
        topView = rootView2.findViewById<View>(R.id.cl_shoppingcart_step_tab)
        val tvStep3 = rootView2.findViewById<TextView>(R.id.tv_shoppingcart_step3)
        val viewStep3Progress = rootView2.findViewById<View>(R.id.view_shoppingcart_step3_progress)

        context?.let {
            tvStep3.setTextColor(
                ThemeManager.getInstance()
                    .themeColor(ContextCompat.getColor(it, R.color.cms_color_regularRed))
            )

            viewStep3Progress.setBackgroundColor(
                ThemeManager.getInstance()
                    .themeColor(ContextCompat.getColor(it, R.color.cms_color_regularRed))
            )
        }

        // The superclass's web view content is appended below the step header inside the inflated
        // root.
        rootView2.addView(super.onCreateView(inflater, container, savedInstanceState))

        // Exposes this fragment to page scripts as the object android. WebView makes it visible
        // only to pages loaded after this call, and only methods marked @JavascriptInterface can
        // be called.
        getActiveWebView()?.addJavascriptInterface(this, "android")

        return rootView
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    open fun onClickPaymentButton(payProcessDataStr: String, paymentType: String) {
        processPayment(payProcessDataStr, paymentType)
    }

    @JavascriptInterface
    open fun sendPurchaseEvent(transactionId: String) {
        // onUrlChanged checks and updates the same store from the TelriNexCode cookie, so
        // whichever path sees an order first records it and the other skips it.
        val orderCodeStore = OrderCodeStore(requireContext())
        // JavaScript calls arrive off the main thread; the work moves to Main so the web view's
        // URL can be read there.
        lifecycleScope.launch(Dispatchers.Main) {
            if (orderCodeStore.orderCode == transactionId) {
                // order code is the same, do nothing
                return@launch
            }

            // Purchases reported while the web view is not on /Pay/Finish are ignored.
            if (UrlUtils.isPathMatch(getActiveWebView()?.url, "/Pay/Finish")) {

                shoppingCart?.let { c ->
                    AnalyticsTracker.getTracker().trackOrder(
                        requireContext(),
                        c,
                        transactionId,
                        AnalyticsTracker.getTracker().getSessionId()
                    )
                    orderCodeStore.orderCode = transactionId
                    EventLogger.EventLoggerFactory.create(requireContext())
                        .logEvent(transactionId, AgathaKeys.JsInterface.value)
                }
            }
        }
    }

    /**
     * Runs for every started page. Both branches end in Unit, which is what the expression body
     * returns.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun onUrlChanged(url: String) =
        if (UrlUtils.isPathMatch(url, getPayPath())) {
            AnalyticsTracker.getTracker().setScreenName(getString(com.torlanix.R.string.ga_fillin_shoppingcart_data))
            // The screen name is set on each visit to the pay page, but the fill-in event is sent
            // only on the first one.
            if (!fillInSent) {
                fillInSent = true
                AnalyticsTracker.getTracker().trackEvent(getString(R.string.fa_pay),
                null,
                    null,
                    false)
            }
            topView.visibility = View.VISIBLE
            showProgress()
        } else {
            // Finish handling runs once per fragment; later finish-page loads only hide the
            // header.
            if (UrlUtils.isPathMatch(url, "/Pay/Finish") and !payFinishSent) {
                payFinishSent = true
                val activity = requireContext()
                WebStorageCleaner(activity).clean()

                shoppingCart?.let {
                    AnalyticsTracker.getTracker()
                        .setScreenName(getString(com.torlanix.R.string.ga_shoppingcart_pay_finish))
                    if (!payFinishTracked) {
                        payFinishTracked = true
                        AnalyticsTracker.getTracker().trackEvent(getString(R.string.fa_pay_finish), null, null, false)
                    }

                    UserSessionManager.instance.clear(null)

                    // Parses the cookie header by splitting on '; ' and then on '=', keeping only
                    // pairs that have a value. For example, a=1; TelriNexCode=X9; b gives {a=1,
                    // TelriNexCode=X9}. A value that contains '=' keeps only its text up to the
                    // next '='.
                    CookieManager.getInstance().getCookie(url)?.let { cookieStr ->
                        val cookies = HashMap<String, String>()
                        if (!TextUtils.isEmpty(cookieStr)) {
                            val pairs = cookieStr.split("; ").toTypedArray()
                            for (pair in pairs) {
                                val kvp = pair.split("=").toTypedArray()
                                if (kvp.size > 1) {
                                    cookies[kvp[0]] = kvp[1]
                                }
                            }
                        }

                        val orderCodeStore = OrderCodeStore(activity)
                        if (cookies.containsKey("TelriNexCode")) {
                            val orderCode = cookies["TelriNexCode"]
                            if (orderCode != null) {
                                // Skipped when sendPurchaseEvent or an earlier finish page already
                                // stored this code.
                                if (orderCodeStore.orderCode != orderCode) {
                                    AnalyticsTracker.getTracker()
                                        .trackOrder(
                                            activity,
                                            it,
                                            orderCode,
                                            AnalyticsTracker.getTracker().getSessionId()
                                        )
                                    orderCodeStore.orderCode = orderCode

                                    EventLogger.EventLoggerFactory
                                        .create(activity)
                                        .logEvent(orderCode, AgathaKeys.TelriNexCodeCookie.value)
                                }
                            }
                        }
                    }
                }
            }

            // Reached for every URL that is not the pay path, including the finish page.
            topView.visibility = View.GONE
            Unit
        }

    abstract fun getPayPath(): String

    /** Each page the web view starts goes to [onUrlChanged]: the pay page and the finish page. */
    override fun createWebViewClient(): WebViewClient = object : InAppWebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Runs after the base client has handled the page start.
            onUrlChanged(url)
        }
    }

    /**
     * Throws if called before onAttach has run.
     */
    fun getShoppingCartDataManager(): ShoppingCartActionState =
        shoppingCartDataManager

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val parentActivity = activity
        if (parentActivity is PayReadyHost) {
            host = parentActivity
        }

        // Checkout step 3 and the selected payment and shipping types are reported only when a
        // cart is present.
        shoppingCart = getShoppingCartDataManager().shoppingCart
        shoppingCart?.let { cart ->
            AnalyticsTracker.getTracker().trackStep(3, getString(R.string.fa_payment_shipment))
            // The payment type is sent only if every link down to statisticsTypeDef is non-null;
            // the same session id goes to both calls.
            cart.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef?.let { payType ->
                val sessionId = AnalyticsTracker.getTracker().getSessionId()
                AnalyticsTracker.getTracker()
                    .trackPaymentType(parentActivity, payType, sessionId)
                AnalyticsTracker
                    .getTracker()
                    .setPaymentType(payType, sessionId)
            }

            cart.shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef?.apply {
                AnalyticsTracker.getTracker().setShippingType(this)
            }
        }
    }

    override fun onAttach(context: Context) {
        val sl = ServiceLocator.get() as AppComponent
        // Assigned before super.onAttach, so the lateinit field is set before any later lifecycle
        // callback reads it.
        shoppingCartDataManager = sl.shoppingCartDataManager
        super.onAttach(context)
    }
}
