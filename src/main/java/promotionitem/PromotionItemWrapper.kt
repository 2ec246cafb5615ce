package promotionitem

import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

/** One promotion row of a promotion list: the promotion, its type and whether the cart meets it. */
data class PromotionItemWrapper(
    val promotionId: Int,
    val promotionType: PromotionTypeDef,
    val isMatchCondition: Boolean,
)
