package com.torlanix.data.model.promotion.discount

/**
 * The shop promotion discount list reply; the member zone saves and restores it as JSON.
 */
class PromotionDiscount(val promotionList: List<PromotionDiscountItem>? = null)
