package cart

import com.torlanix.data.model.shoppingcart.v4.TelreMex

/**
 * The cart's sale page rows: the taps they report.
 */
class SalePageItemAdapter {

    /**
     * Taps on a cart sale page's gift or coupon entry, with the tapped sale page.
     */
    interface OnItemClickListener {

        fun onGiftClick(salePage: TelreMex)

        fun onCouponClick(salePage: TelreMex)
    }
}
