package cartitems

import cartdata.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.TelreMex

/**
 * A free gift the cart earned through a promotion. Its row type code is 7.
 */
class FreeGiftSalePageItem(item: TelreMex) : SalePageWrapper(item) {
    override fun getViewType(): Int = 7
}
