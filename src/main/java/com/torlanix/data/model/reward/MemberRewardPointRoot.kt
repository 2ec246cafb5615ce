package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName

/** The member's reward points reply: its return code and the points. */
data class MemberRewardPointRoot(
    val returnCode: String? = null,
    @SerializedName("data") val datum: MemberRewardPointDatum = MemberRewardPointDatum(),
)
