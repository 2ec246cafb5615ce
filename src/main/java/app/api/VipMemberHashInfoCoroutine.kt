/*
 * Suspends while fetching a shop's VIP member hash information from the web API.
 */
package app.api

suspend fun VipMemberHashInfoCoroutine(
    shopId: Int
) = WebApiClient.webApiService.getVIPMemberHashInfo(shopId)
