package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName

/** The reward point activity reply: its return code and the activity. */
data class RewardPointDetailRoot(
    val returnCode: String? = null,
    @SerializedName("data") val datum: RewardPointDetailDatum? = null,
)
