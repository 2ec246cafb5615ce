package com.torlanix.data.model.invitecode

/**
 * The invite promo code detail reply: ReturnCode and, while an invite promotion runs, its Data
 * (null when the shop runs none).
 */
data class InvitePromoCodeDetailResponse(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: InvitePromoCodeDetail? = null,
) {

    /**
     * The running invite promotion's detail page: its engine id, name, period as display text,
     * description, and the rules for the invited friend and for the inviter as display lines.
     */
    data class InvitePromoCodeDetail(
        val PromotionEngineId: Long = 0L,
        val PromotionName: String? = null,
        val StartDateTime: String? = null,
        val EndDateTime: String? = null,
        val Description: String? = null,
        val Rules: List<String> = emptyList(),
        val InviterRules: List<String> = emptyList(),
    )
}
