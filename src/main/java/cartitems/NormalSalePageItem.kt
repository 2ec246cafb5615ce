package cartitems

import cartdata.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.TelreMex

/**
 * A sale page bought at its normal price. Its row type code is 3.
 */
class NormalSalePageItem(item: TelreMex) : SalePageWrapper(item) {
    override fun getViewType(): Int = 3
}
