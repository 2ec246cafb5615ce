/*
 * Shows a store-selection web page for a coupon and exposes itself to the page's script under the
 * name "android". The page can close the activity, or send a chosen location as JSON. That JSON
 * triggers a location detail request and then either a missing-store dialog or a point-exchange
 * confirmation. A progress indicator is shown while the page loads and during the request, and
 * hidden when the page finishes or fails and when the request returns. Back presses go through web
 * history first, then ask before leaving.
 */
package com.torlanix.module.coupon.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import returncode.ReturnCode2
import com.google.gson.Gson
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.nineyirouter.routeargs.argsgen.CouponSelectStoreWebViewFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import settings.AppSettings
import coupon.R as CouponR
import dialog.DialogUtils
import listener.DialogDismissListener
import location.LocationData
import app.rx.BaseSubscriber
import rx.DisposableHolder
import logging.ErrorLogger
import storeselect.LeaveStoreClickListener
import storeselect.PointExchangeListener
import app.fragment.CollectionUtils

/*
 * 讓顧客選擇門市，提供 Javascript 綁定到 WebView
 */
class CouponSelectStoreWebViewFragment : WebViewWithControlsFragment() {
    private val argsLazy by navArgs<CouponSelectStoreWebViewFragmentArgs>()
    /**
     * The coupon JSON from the navigation arguments is parsed on first access and cached, and is
     * read from outside through getCouponModel.
     */
    private val couponModelLazy = lazy { Gson().fromJson(argsLazy.couponJson, Coupon::class.java) }

    /**
     * Holds the subscriptions of pending location requests so that onStop can drop them.
     */
    private val disposables = DisposableHolder()
    private val couponService = CouponService(AppSettings.StringResolver.getServiceFactory())

    /**
     * Returning true in the dialog branch consumes the back press, so the screen only closes
     * through the leave button's listener.
     */
    override fun handleBackPressed(): Boolean {
        return if (inAppWebView?.canGoBack() == true) {
            super.handleBackPressed()
        } else {
            DialogUtils.showTitledDialog(
                context,
                null,
                getString(CouponR.string.coupon_select_store_leave_dialog_msg),
                getString(CouponR.string.coupon_select_store_btn_continue),
                DialogDismissListener.INSTANCE,
                getString(CouponR.string.coupon_select_store_btn_leave),
                LeaveStoreClickListener(this, 0), true, null
            )
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned in onCreate, which runs before onCreateView, so the address is in place when
        // the web view is created.
        url = argsLazy.url
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The web view exists only after super.onCreateView, so the interface must be registered
        // here. If the view is null, the page gets no bridge.
        inAppWebView?.apply { addJavascriptInterface(this@CouponSelectStoreWebViewFragment, "android") }
        return rootView
    }

    override fun createWebViewClient(): WebViewClient {
        return CouponWebViewClient()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The progress indicator stays up until CouponWebViewClient reports that the page has
        // finished or failed.
        showProgress()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        customTitle = getString(CouponR.string.coupon_select_store_title)
        // The toolbar is hidden only when the host is a WebViewContentActivity. Any other host
        // keeps it.
        setActionBarTitle(customTitle)
        (context as? WebViewContentActivity)?.setToolbarVisible(false, false)
    }

    /**
     * Lets the page's script close the whole host activity, not just this fragment.
     */
    @JavascriptInterface
    fun FINISH_WEBVIEW() {
        activity?.finish()
    }

    /**
     * Takes the page's selected store as JSON and checks that location with the service, looking
     * up only its single location id for the current shop.
     */
    @JavascriptInterface
    fun SEND_LOCATION_DATA(jsonString: String) {
        val gson = Gson()
        val locationData: LocationData = gson.fromJson(jsonString, LocationData::class.java)
        showProgress()
        disposables.compositeDisposable.add(
            couponService.getLocationDetailList(
                AppSettings.StringResolver.getShopId(),
                CollectionUtils.toList(locationData.locationId)
            )
                .subscribeWith(
                    object : BaseSubscriber<LocationDetailListResponse?>() {
                        override fun onError(e: Throwable?) {
                            ErrorLogger.log(e)
                            hideProgress()
                        }

                        override fun onNext(locationDetailListResponse: LocationDetailListResponse?) {
                            // A null response shows no dialog but still reaches hideProgress. Only
                            // a success return code with at least one location goes on to the
                            // store checks.
                            locationDetailListResponse?.let { response ->
                                if (response.returnCode == ReturnCode2.API0001.toString() && response.data.isNotEmpty()) {
                                    // Only the first returned location is checked. A deleted or
                                    // invisible store gets a message whose listener is built with
                                    // 1, while the back dialog passes 0.
                                    if (response.data[0].isDelete ||
                                            response.data[0].isInvisible) {
                                        DialogUtils.showMessageDialog(context,
                                            getString(CouponR.string.coupon_select_store_store_miss_error),
                                            LeaveStoreClickListener(this@CouponSelectStoreWebViewFragment, 1))
                                    } else {
                                        // A missing outer location code is passed on as an empty
                                        // string.
                                        val pointExchangeListener = PointExchangeListener(
                                            this@CouponSelectStoreWebViewFragment,
                                            locationData.couponId,
                                            locationData.locationId,
                                            response.data[0].outerLocationCode ?: "",
                                            response.data[0].name
                                        )
                                        DialogUtils.showConfirmDialog(
                                            context,
                                            getString(CouponR.string.coupon_point_exchange_list_point_to_exchange, locationData.couponName, locationData.couponCostPoint),
                                            true,
                                            getString(CouponR.string.coupon_point_exchange_list_ok),
                                            pointExchangeListener,
                                            getString(CouponR.string.coupon_point_exchange_list_cancel),
                                            null
                                        )
                                    }
                                } else {
                                    // Any failure code, or a success code with no locations, shows
                                    // the server's message as it was returned.
                                    DialogUtils.showMessageDialog(context, response.message, null)
                                }
                            }
                            hideProgress()
                        }
                    }
                )
        )
    }

    override fun onStop() {
        super.onStop()
        // Clearing drops pending requests, so their onNext or onError does not run after the
        // fragment stops.
        disposables.compositeDisposable.clear()
    }

    /**
     * Both the finished and the error callbacks hide the progress indicator shown in
     * onActivityCreated, so a failed load does not leave it spinning.
     */
    inner class CouponWebViewClient : InAppWebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideProgress()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            hideProgress()
        }
    }

    companion object {
        /**
         * Exposed as a plain static field so that Java callers can read the constant 0 directly.
         */
        @JvmField
        val couponSourceType = 0

        /**
         * Returns the cached coupon, parsing the argument JSON on the first call.
         */
        @JvmStatic
        fun getCouponModel(fragment: CouponSelectStoreWebViewFragment): Coupon =
            fragment.couponModelLazy.value
    }
}
