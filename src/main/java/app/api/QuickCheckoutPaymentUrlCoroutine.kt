/*
 * Asks the web API for a quick-checkout payment URL for the request body, unwrapped by
 * ResponseHandler.
 */
package app.api

import com.torlanix.data.model.px.QuickCheckoutRequestBody
import com.torlanix.retrofit.ResponseHandler

suspend fun QuickCheckoutPaymentUrlCoroutine(
    request: QuickCheckoutRequestBody
) = ResponseHandler.unwrap(
    WebApiClient.webApiService.requestQuickCheckoutPaymentUrl(request)
)
