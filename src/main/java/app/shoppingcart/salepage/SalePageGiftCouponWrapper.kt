/*
 * Carries one sale page as a cart list row with view type 23 and span size 0.
 */
package app.shoppingcart.salepage

import adapter.ViewTypeWrapper
import com.torlanix.data.model.shoppingcart.v4.TelreMex

class SalePageGiftCouponWrapper(salePageItem: TelreMex) : ViewTypeWrapper {

    val salePage = salePageItem

    override fun getSpanSize() = 0

    override fun getViewType() = 23
}
