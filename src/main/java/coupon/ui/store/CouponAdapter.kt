package coupon.ui.store

import com.torlanix.data.model.php.PhpCouponItem

/** The store coupon list's adapter side: its ticket rows report taps through [Listener]. */
class CouponAdapter {

    /** Told which store coupon ticket was tapped. */
    interface Listener {
        fun itemOnClick(item: PhpCouponItem)

        fun onTicketClicked(item: PhpCouponItem) = itemOnClick(item)
    }
}
