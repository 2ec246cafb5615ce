package promotionitem

import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

/**
 * A promotion shown on a cart item: its id, its kind and whether the cart meets its condition.
 */
class PromotionItemWrapper(
    val promotionId: Int,
    val promotionType: PromotionTypeDef,
    val isMatchCondition: Boolean,
)
