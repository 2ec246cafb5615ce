package cartitems

import cartdata.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.TelreMex

/**
 * A present added to the cart. Its row type code is 25.
 */
class PresentSalePageItem(item: TelreMex) : SalePageWrapper(item) {
    override fun getViewType(): Int = 25
}
