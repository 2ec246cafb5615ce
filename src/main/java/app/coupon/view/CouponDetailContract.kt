package app.coupon.view

import android.view.View

/**
 * What fills a coupon detail page for one kind of coupon: showCouponDetail adds the page's rows and
 * puts [couponDetailBottomView] (the page's action bar, if any) at its bottom.
 */
interface CouponDetailContract {
    fun showCouponDetail(couponDetailBottomView: View?)
}
