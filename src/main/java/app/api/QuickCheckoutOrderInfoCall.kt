/*
 * Fetches quick-checkout order info through WebApiClient's shared service and hands the raw
 * response to handleResponse, returning its untyped result.
 */
package app.api

import com.torlanix.retrofit.handleResponse

suspend fun QuickCheckoutOrderInfoCall(
    labelId: Int,
    appShopId: Int,
    shopId: String,
    orderId: String,
    couponCode: String,
): Any? {
    // The five arguments are forwarded in the order they are declared.
    val response = WebApiClient.webApiService.getQuickCheckoutOrderInfo(
        labelId,
        appShopId,
        shopId,
        orderId,
        couponCode
    )
    return handleResponse(response)
}
