/*
 * Requests the reward point list for one language id and returns handleResponse's untyped result.
 */
package app.api

import com.torlanix.retrofit.handleResponse

suspend fun RewardPointListCall(languageId: Int): Any? {
    val response = WebApiClient.webApiService.getRewardPointList(languageId)
    return handleResponse(response)
}
