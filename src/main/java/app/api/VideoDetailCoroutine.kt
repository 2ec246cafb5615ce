/*
 * Suspends while fetching one video's details by id from the web API.
 */
package app.api

suspend fun VideoDetailCoroutine(
    id: Int
) = WebApiClient.webApiService.getVideoDetail(id)
