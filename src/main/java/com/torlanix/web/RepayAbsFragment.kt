/*
 * Base class for repayment pages whose web view client sends payment app links and store links out
 * of the app. Before leaving, openExternalApp routes to the trades page, then opens the external
 * URL. Any URL not caught here goes to the base client.
 */
package com.torlanix.web

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.base.router.args.WebActivityArgs
import router.AppRouter
import payment.PaymentMethodType
import app.router2.webViewContentRoute
import settings.AppSettings
import app.fragment.AppInstallChecker

abstract class RepayAbsFragment : WebViewWithControlsFragment() {
    override fun createWebViewClient(): WebViewClient {
        return RepayUrlClient()
    }

    inner class RepayUrlClient : InAppWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val aPayment = AppSettings.getPaymentConfig(PaymentMethodType.JKOPay)
            // The keyword match ignores case. A matching URL is always consumed, even when the
            // payment app is missing, in which case nothing opens.
            if (aPayment != null && url.contains(aPayment.getUrlKeyword(), ignoreCase = true)) {
                if (AppInstallChecker.isInstalled(requireContext(), AppSettings.getPaymentConfig(PaymentMethodType.JKOPay)?.getAppPackageName())) {
                    openExternalApp(url, activity)
                }
                return true
            }
            // Store links always leave the app through the same route, with no install check.
            if (url.startsWith("market://details?id=")) {
                openExternalApp(url, activity)
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Open external app.
     * @param url url
     * @param activity activity
     */
    fun openExternalApp(url: String, activity: Activity?) {
        // Route to the trades order page before leaving the app
        AppRouter.webViewContentRoute(
            WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", MyTelriNexArgs().toBundle())
        ).navigate(activity, null)
        // ACTION_VIEW with FLAG_ACTIVITY_NEW_TASK lets whichever app handles the URL open it in
        // its own task.
        AppRouter.externalLinkRoute(url, flags = Intent.FLAG_ACTIVITY_NEW_TASK, action = Intent.ACTION_VIEW)
            .navigate(activity, null)
    }
}
