package couponlist

import com.torlanix.module.coupon.model.Coupon

/** Told which coupon a coupon list row was tapped for. */
interface CouponListener {
    fun onCouponSelected(coupon: Coupon)
}
