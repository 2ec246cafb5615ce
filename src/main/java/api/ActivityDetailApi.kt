package api

import app.api.WebApiClient
import com.torlanix.data.model.activity.ActivityDetail
import retrofit2.Response

/** The activity (campaign) detail call: the activity's name and page URL for a shop. */
object ActivityDetailApi {
    suspend fun getActivityDetail(activityId: Int, shopId: Int): Response<ActivityDetail> =
        WebApiClient.webApiService.getActivityDetail(activityId, shopId)
}
