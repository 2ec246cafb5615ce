package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName

/** The reward point activity reply: its return code, its message (why it failed) and the activity. */
data class RewardPointDetailRoot(
    val returnCode: String? = null,
    val message: String? = null,
    @SerializedName("data") val datum: RewardPointDetailDatum? = null,
)
