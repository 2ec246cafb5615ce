package promotionitem

import app.promotion.type.PromotionType

/** One promotion row of a promotion list: the promotion, its type and whether the cart meets it. */
data class PromotionItemWrapper(
    val promotionId: Int,
    val promotionType: PromotionType,
    val isMatchCondition: Boolean,
)
