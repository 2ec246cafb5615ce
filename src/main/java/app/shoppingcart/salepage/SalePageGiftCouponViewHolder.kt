/*
 * Shows a gift and coupon sale-page row in the shopping cart list. The item view is bound from the
 * row layout and gets the adapter's click listener once, when the holder is created. Each bind
 * then refreshes it from the wrapper.
 */
package app.shoppingcart.salepage

import adapter.ViewTypeWrapper
import android.view.View
import app.fragment.ViewBinder
import cart.SalePageItemAdapter
import cart.ShoppingCartAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageGiftCouponItemView
import shoppingcart.R

class SalePageGiftCouponViewHolder(
    itemView: View,
    listener: SalePageItemAdapter.OnItemClickListener
) : ShoppingCartAdapter.BaseViewHolder(itemView) {

    private val salePageView: SalePageGiftCouponItemView by ViewBinder.bindView(
        itemView,
        R.id.shoppingcart_salepage_item_view
    )

    init {
        salePageView.setOnItemClickListener(listener)
    }

    override fun bind(wrapper: ViewTypeWrapper) {
        // The cast throws if the adapter binds any other wrapper type to this holder.
        val salePageWrapper = wrapper as SalePageGiftCouponWrapper
        salePageView.setupView(salePageWrapper)
    }
}
