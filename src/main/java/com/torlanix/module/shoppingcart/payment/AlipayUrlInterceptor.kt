/*
 * Wraps the Alipay SDK's PayTask so a URL can be passed to its pay interceptor, with the default
 * URL handed to AlipayCallback.
 */
package com.torlanix.module.shoppingcart.payment

import android.app.Activity
import com.alipay.sdk.app.PayTask
import util.SdkLoader

/**
 * This class provides a url interception method specialised for Alipay.
 */
internal class AlipayUrlInterceptor(
    val activity: Activity
) : SdkLoader() {

    private val payTask: PayTask? = loadOrNull { PayTask(activity) }

    fun interceptUrl(
        url: String,
        defaultUrl: String
    ): Boolean {
        // Returns false when payTask is null.
        return payTask?.payInterceptorWithUrl(
            url,
            true,
            AlipayCallback(defaultUrl, this)
        ) ?: false
    }

}
