/*
 * Saves or updates a shop's carrier code, passing the response through ResponseHandler.unwrap.
 */
package app.api

import com.torlanix.retrofit.ResponseHandler

suspend fun InsertCarrierCodeCoroutine(
    shopId: Int, carrierCode: String
) = ResponseHandler.unwrap(
    WebApiClient.webApiService.insertOrUpdateCarrierCode(shopId, carrierCode)
)
