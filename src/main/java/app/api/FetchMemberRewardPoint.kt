package app.api

import com.torlanix.data.model.reward.MemberRewardPointRoot
import repository.RewardPointRepository

/** The member's points in the reward point activity [activityId]; a failed HTTP status throws. */
suspend fun fetchMemberRewardPoint(activityId: Int): MemberRewardPointRoot =
    RewardPointRepository.getMemberRewardPoint(activityId)
