package ecoupon

import app.coupon.model.CouponType

/**
 * One e-coupon entry; a tap opens the coupon centre on the list tab whose sub tab matches [type].
 */
class EcouponItem(val type: CouponType, val navigator: Navigator) {

    /** Opens the coupon centre on a tab and sub tab. */
    fun interface Navigator {
        fun open(tab: String, subTab: String)
    }
}
