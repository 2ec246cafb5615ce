/*
 * Suspends while asking the web API to delete a shop's trace item.
 */
package app.api

suspend fun DeleteTraceItemCoroutine(
    shopId: Int, traceId: Int
) = WebApiClient.webApiService.deleteTraceItem(shopId, traceId)
