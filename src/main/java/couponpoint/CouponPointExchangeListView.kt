package couponpoint

/** The point exchange list screen, as its presenter drives it. */
interface CouponPointExchangeListView {
    /** The member's points and the coupons on offer loaded; null when the load failed. */
    fun onLoyaltyPointsAndECouponCountChanged(data: PointExchangeData?)

    /** An exchange was refused with the server's [message]. */
    fun onExchangeFailed(message: String?)
}
