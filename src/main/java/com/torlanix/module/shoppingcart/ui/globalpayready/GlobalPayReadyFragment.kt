package com.torlanix.module.shoppingcart.ui.globalpayready

import android.net.Uri
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment

/**
 * The pay-ready (checkout) web page of a shop with the global pay-ready feature, shown by
 * PayReadyActivity. The payment runs on the web page; a payment request from the page is only
 * noted in [stateFlag].
 */
class GlobalPayReadyFragment : PayReadyFragment() {

    override fun processPayment(payProcessDataStr: String, paymentType: String) {
        stateFlag = STATE_PAYMENT_REQUESTED
    }

    /** The checkout page is the page this fragment was opened with. */
    override fun getPayPath(): String = Uri.parse(url ?: "").path ?: ""

    companion object {
        const val STATE_NONE = 0
        const val STATE_PAYMENT_REQUESTED = 1

        /** [STATE_PAYMENT_REQUESTED] once the page asked for a payment, else [STATE_NONE]. */
        @JvmField
        var stateFlag: Int = STATE_NONE
    }
}
