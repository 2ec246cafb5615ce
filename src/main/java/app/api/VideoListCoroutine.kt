/*
 * Fetches one page of a shop's videos, paged by limit and offset.
 */
package app.api

suspend fun VideoListCoroutine(
    shopId: Int,
    limit: Int,
    offset: Int
) = WebApiClient.webApiService.getVideoList(shopId, limit, offset)
