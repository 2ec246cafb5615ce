package com.torlanix.data.model.salepagev2info

import com.torlanix.data.model.gson.TorlanixDate
import java.io.Serializable

/**
 * A promotion a sale page takes part in: its period, whether the promotion engine runs it, the
 * region it targets, its condition and discount types, and the member tiers it is limited to
 * (empty when open to everyone), and its id and name.
 */
data class Promotion(
    val startDateTime: TorlanixDate = TorlanixDate(),
    val endDateTime: TorlanixDate = TorlanixDate(),
    val isPromotionEngine: Boolean = false,
    val targetRegionTypeDef: String? = null,
    val typeDef: PromotionConditionTypeDef = PromotionConditionTypeDef.Unknown,
    val discountTypeDef: PromotionDiscountTypeDef = PromotionDiscountTypeDef.Unknown,
    val promotionTargetMemberTierList: List<PromotionTargetMemberTier> = emptyList(),
    val id: Int = 0,
    val name: String? = null
) : Serializable
