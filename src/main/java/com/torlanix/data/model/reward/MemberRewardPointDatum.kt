package com.torlanix.data.model.reward

/** The member's points in a reward point activity. */
data class MemberRewardPointDatum(
    val memberRewardPoint: Int = 0,
)
