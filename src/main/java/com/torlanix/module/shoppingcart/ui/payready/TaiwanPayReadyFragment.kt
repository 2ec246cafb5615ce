package com.torlanix.module.shoppingcart.ui.payready

import android.net.Uri
import com.torlanix.web.PaymentRedirectType
import settings.AppSettings

/**
 * The pay-ready (checkout) web page of a Taiwan shop, shown by PayReadyActivity and by the
 * shopping cart, which forwards its activity results to it. The page's JKOPay button goes on to
 * the shop's JKOPay confirm page with the payment data; other pay types stay on the web page.
 */
class TaiwanPayReadyFragment : PayReadyFragment() {

    override fun processPayment(payProcessDataStr: String, paymentType: String) {
        if (paymentType == PaymentRedirectType.JKOPay.name) {
            getActiveWebView()?.post {
                getActiveWebView()?.loadUrl(
                    "https://${AppSettings.getShopDomain()}/V2/ThirdPartyPayment/JkoPaymentConfirm?k=" +
                        Uri.encode(payProcessDataStr)
                )
            }
        }
    }

    /** The checkout page is the page this fragment was opened with. */
    override fun getPayPath(): String = Uri.parse(url ?: "").path ?: ""
}
