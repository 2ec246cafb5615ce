/*
 * Forwards a click on a gift sale-page row to the item view's listener, passing the
 * GiftSalePageWrapper's sale page. GIFT calls onGiftClick and every other type calls
 * onCouponClick.
 */
package app.shoppingcart.salepage

import android.view.View
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageGiftCouponItemView

class GiftCouponWrapperClickListener(
    val type: Int,
    val itemView: SalePageGiftCouponItemView,
    val salePageWrapper: GiftSalePageWrapper
) : View.OnClickListener {

    companion object {
        const val GIFT = 0
        const val COUPON = 1
    }

    override fun onClick(v: View?) {
        when (type) {
            GIFT -> {
                itemView.listener?.onGiftClick(salePageWrapper.salePage)
            }
            else -> {
                itemView.listener?.onCouponClick(salePageWrapper.salePage)
            }
        }
    }
}
