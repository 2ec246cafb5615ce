package app.api

import com.torlanix.data.model.reward.RewardPointList
import com.torlanix.retrofit.unwrap
import settings.AppSettings

/**
 * The shop's reward point activities in the current language; a failed HTTP status throws, as
 * [unwrap] does.
 */
suspend fun fetchRewardPointList(): List<RewardPointList> =
    WebApiClient.webApiService.getRewardPointList(AppSettings.getLanguageId()).unwrap()
