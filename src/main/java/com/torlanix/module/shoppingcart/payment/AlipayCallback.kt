package com.torlanix.module.shoppingcart.payment

import browser.InAppWebLauncher
import com.alipay.sdk.app.H5PayCallback
import com.alipay.sdk.util.H5PayResultModel

/**
 * The end of a payment that [interceptor] handed to Alipay: the page Alipay returns to, or
 * [defaultUrl] when it names none (a payment left unpaid), opens in the app's web page.
 */
internal class AlipayCallback(
    private val defaultUrl: String,
    private val interceptor: AlipayUrlInterceptor
) : H5PayCallback {

    override fun onPayResult(result: H5PayResultModel) {
        // Alipay answers on its own thread.
        val url = result.returnUrl?.takeIf { it.isNotEmpty() } ?: defaultUrl
        interceptor.activity.runOnUiThread { InAppWebLauncher.open(interceptor.activity, url) }
    }
}
