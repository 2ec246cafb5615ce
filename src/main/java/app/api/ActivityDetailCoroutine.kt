/*
 * Suspends while requesting one activity's details for a shop through WebApiClient.
 */
package app.api

suspend fun ActivityDetailCoroutine(
    activityId: Int,
    shopId: Int
) = WebApiClient.webApiService.getActivityDetail(activityId, shopId)
