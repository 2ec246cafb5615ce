/*
 * Wraps a promotion list as a cart row whose view type follows type: FORM_REMARK gives 14, NORMAL
 * gives 21, and GIFT_SALE_PAGE or any unknown value gives 12. The one-argument constructor builds
 * a NORMAL row typed PromotionEngine.
 */
package app.shoppingcart.salepage

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

class PromotionItem(
    promotionList: PromotionList,
    private val promotionType: PromotionTypeDef,
    val type: Int,
) : BasePromotionItem(promotionList) {

    constructor(promotionList: PromotionList) : this(
        promotionList,
        PromotionTypeDef.PromotionEngine,
        NORMAL
    )

    companion object {
        const val FORM_REMARK = 0

        const val NORMAL = 1

        const val GIFT_SALE_PAGE = 2
    }

    override fun getPromotionTypeDef(): PromotionTypeDef = promotionType

    override fun getSpanSize() = 0

    override fun getViewType(): Int {
        return when (type) {
            FORM_REMARK -> {
                14
            }
            NORMAL -> {
                21
            }
            GIFT_SALE_PAGE -> {
                12
            }
            else -> {
                12
            }
        }
    }
}
