package app.api

import com.torlanix.retrofit.handleResponse

suspend fun QuickCheckoutOrderInfoCall(
    shopId: Int,
    orderId: String,
    quickCheckoutToken: String,
    token: String,
    quickCheckoutLoggerToken: String,
    version: Int,
): Any? {
    // Arguments are passed by position, so their order must match the parameter order of
    // getQuickCheckoutOrderInfo.
    val response = WebApiClient.webApiService.getQuickCheckoutOrderInfo(
        shopId,
        orderId,
        quickCheckoutToken,
        token,
        quickCheckoutLoggerToken,
        version
    )
    return handleResponse(response)
}
