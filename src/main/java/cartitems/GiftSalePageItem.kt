package cartitems

import cartdata.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.TelreMex

/**
 * A gift that comes with a sale page in the cart. Its row type code is 4.
 */
class GiftSalePageItem(item: TelreMex) : SalePageWrapper(item) {
    override fun getViewType(): Int = 4
}
