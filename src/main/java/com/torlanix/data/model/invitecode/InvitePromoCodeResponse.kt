package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName

/**
 * The member's invite promo code reply (web API envelope): the member's own invite code, the link
 * to share it with, and the running invite promotion (null when there is none).
 */
class InvitePromoCodeResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data?,
) {

    class Data(
        @SerializedName("InviteCode") val inviteCode: String?,
        @SerializedName("InviteUrl") val inviteUrl: String?,
        @SerializedName("Promotion") val promotion: InvitePromotion?,
    )

    /**
     * The running invite promotion: its promotion-engine id (the detail page's key), its period
     * (epoch milliseconds), the rules for the invitee and the rewards for the inviter.
     */
    class InvitePromotion(
        @SerializedName("PromotionEngineId") val promotionEngineId: Long,
        @SerializedName("StartDateTime") val startDateTime: Long,
        @SerializedName("EndDateTime") val endDateTime: Long,
        @SerializedName("RuleTitle") val ruleTitle: String?,
        @SerializedName("Rules") val rules: List<String>?,
        @SerializedName("RewardTitle") val rewardTitle: String?,
        @SerializedName("Rewards") val rewards: List<String>?,
    )
}
