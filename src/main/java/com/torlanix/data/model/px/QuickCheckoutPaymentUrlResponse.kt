package com.torlanix.data.model.px

/**
 * Reply of the quick-checkout payment URL request: the return code (see
 * [QuickCheckoutPaymentReturnCode]), the server's message and, on success, the payment page URL.
 */
data class QuickCheckoutPaymentUrlResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null,
) {
    /** The payment page the app opens. */
    data class Data(
        val appPaymentUrl: String? = null,
    )
}
