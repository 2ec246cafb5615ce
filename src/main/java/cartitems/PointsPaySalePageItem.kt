package cartitems

import cartdata.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.TelreMex

/**
 * A sale page paid partly with loyalty points. Its row type code is 28.
 */
class PointsPaySalePageItem(item: TelreMex) : SalePageWrapper(item) {
    override fun getViewType(): Int = 28
}
