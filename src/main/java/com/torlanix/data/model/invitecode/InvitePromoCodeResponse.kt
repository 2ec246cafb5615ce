package com.torlanix.data.model.invitecode

/**
 * The member's invite promo code reply: ReturnCode and, while an invite promotion runs, its Data
 * (null when the shop runs none).
 */
data class InvitePromoCodeResponse(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: InvitePromoCode? = null,
) {

    /**
     * The running invite promotion as the member sees it: the member's own invite code and the
     * link a friend opens, the promotion (engine id, name, period as display text) and its rules
     * and rewards as display lines.
     */
    data class InvitePromoCode(
        val InviteCode: String? = null,
        val InviteUrl: String? = null,
        val PromotionEngineId: Long = 0L,
        val PromotionName: String? = null,
        val StartDateTime: String? = null,
        val EndDateTime: String? = null,
        val Rules: List<String> = emptyList(),
        val Rewards: List<String> = emptyList(),
    )
}
