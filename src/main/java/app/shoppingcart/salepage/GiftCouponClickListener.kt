/*
 * Forwards a click on a sale-page gift or coupon row to the item view's listener. The wrapper's
 * sale page goes to onGiftClick when type is GIFT and to onCouponClick otherwise.
 */
package app.shoppingcart.salepage

import android.view.View
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageGiftCouponItemView

class GiftCouponClickListener(
    val type: Int,
    val itemView: SalePageGiftCouponItemView,
    val salePageWrapper: SalePageGiftCouponWrapper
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
