package repository

import app.api.WebApiClient
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.retrofit.unwrap
import settings.AppSettings

/**
 * A reward point activity's web API calls: its detail (in the current language) and the member's
 * points in it. A failed HTTP status throws.
 */
object RewardPointRepository {

    suspend fun getRewardPointDetail(rewardPointId: Int): RewardPointDetailRoot =
        WebApiClient.webApiService.getRewardPointDetail(rewardPointId, AppSettings.getLanguageId()).unwrap()

    suspend fun getMemberRewardPoint(rewardPointId: Int): MemberRewardPointRoot =
        WebApiClient.webApiService.getMemberRewardPoint(rewardPointId).unwrap()
}
