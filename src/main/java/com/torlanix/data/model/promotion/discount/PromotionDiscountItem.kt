package com.torlanix.data.model.promotion.discount

/**
 * A promotion in the shop's discount list: its id, title, whether it is a promotion-engine
 * promotion and whether it applies in stores only.
 */
data class PromotionDiscountItem(
    val promotionId: Int = 0,
    val title: String? = null,
    val isPromotionEngine: Boolean = false,
    val isStoreOnlyPromotion: Boolean = false,
)
