package promotion

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

/**
 * A cart promotion row: the promotion and the kind of promotion it is, which decides the screen a
 * tap opens.
 */
class PromotionWrapper(
    val promotion: PromotionList,
    private val promotionType: PromotionTypeDef,
) {
    fun getPromotionType(): PromotionTypeDef = promotionType
}
