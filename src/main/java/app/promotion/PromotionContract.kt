package app.promotion

import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList

/**
 * What a sale page's promotion rows report to the screen that shows them.
 */
interface PromotionContract {

    /** Told when one of the sale page's promotions is tapped. */
    interface Listener {
        fun onPromotionClick(promotion: SalePagePromotionList)
    }
}
