package com.torlanix.data.model.salepagev2info

import java.io.Serializable

/**
 * A member tier a promotion is limited to, named by the shop's member card.
 */
data class PromotionTargetMemberTier(
    val crmShopMemberCardName: String? = null
) : Serializable
