/*
 * Requests reward point details for one language id and returns handleResponse's untyped result.
 */
package app.api

import com.torlanix.retrofit.handleResponse

suspend fun RewardPointDetailCall(languageId: Int): Any? {
    val response = WebApiClient.webApiService.getRewardPointDetail(languageId)
    return handleResponse(response)
}
