package cartitems

import cartdata.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.TelreMex

/**
 * An add-on (buy extra) sale page the member put in the cart. Its row type code is 27.
 */
class BuyExtraSalePageItem(item: TelreMex) : SalePageWrapper(item) {
    override fun getViewType(): Int = 27
}
