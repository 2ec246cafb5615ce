package app.shoppingcart.salepage

import adapter.ViewTypeWrapper
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

/**
 * A cart promotion row of [promotionList]; subclasses say which kind of promotion it is.
 */
abstract class BasePromotionItem(val promotionList: PromotionList) : ViewTypeWrapper {

    abstract fun getPromotionTypeDef(): PromotionTypeDef
}
