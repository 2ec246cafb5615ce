package cartitems

import cartdata.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.TelreMex

/**
 * An add-on sale page unlocked by the cart group's amount threshold. Its row type code is 29.
 */
class ThresholdBuyExtraSalePageItem(item: TelreMex) : SalePageWrapper(item) {
    override fun getViewType(): Int = 29
}
