/*
 * Shows a third party payment confirmation page and watches for the payment's finish URL. The
 * payment type and data come from string arguments and are read lazily. When the type is JKOPay,
 * onCreate builds the confirm URL on the shop domain, with the data passed as the k parameter. The
 * client created from the same type opens the pay-ready route on the finish path and closes the
 * activity.
 */
package com.torlanix.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.navigation.AppRoutes
import settings.AppSettings
import app.fragment.UrlUtils

class ThirdPartyPaymentRedirectFragment : WebViewWithControlsFragment() {

    /**
     * A missing type argument falls back to the name "None". valueOf throws for any string that is
     * not a constant name.
     */
    private val paymentType by lazy {
        arguments?.getString("com.torlanix.thirdpartypaymentredirect.type")
            .let { PaymentRedirectType.valueOf(it ?: "None") }
    }

    private val paymentData by lazy {
        arguments?.getString("com.torlanix.thirdpartypaymentredirect.data")
    }

    override fun createWebViewClient(): WebViewClient {
        // Reading paymentType here resolves the lazy value when the client is created.
        return PaymentRedirectUrlClient(paymentType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (paymentType) {
            PaymentRedirectType.JKOPay -> {
                // Only JKOPay sets a URL; every other type leaves url unchanged.
                url = "https://${AppSettings.getShopDomain()}/V2/ThirdPartyPayment/JkoPaymentConfirm?k=$paymentData"
            }
            else -> {
            }
        }
    }

    /**
     * Finishes the page once the third party payment reports completion.
     */
    inner class PaymentRedirectUrlClient(val type: PaymentRedirectType) : InAppWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            when (type) {
                PaymentRedirectType.JKOPay -> {
                    // On the finish path, the URL goes to the pay-ready route and the activity
                    // closes. Returning true stops the web view from loading that URL.
                    if (UrlUtils.containsPath(url, "/pay/finish")) {
                        AppRoutes.shoppingCartPayReadyRoute(url).open(context)
                        activity?.finish()
                        return true
                    }
                }
                else -> {
                }
            }

            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
