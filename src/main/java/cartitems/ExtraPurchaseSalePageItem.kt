package cartitems

import cartdata.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.TelreMex

/**
 * A sale page bought as an extra purchase with another. Its row type code is 17.
 */
class ExtraPurchaseSalePageItem(item: TelreMex) : SalePageWrapper(item) {
    override fun getViewType(): Int = 17
}
