package couponproduct

import com.torlanix.module.coupon.model.Coupon

/** What the coupon product page asks of its presenter: collect a coupon, or use a collected one. */
interface CouponProductPresenter {
    fun collect(coupon: Coupon)
    fun useCoupon(coupon: Coupon)

    /** Loads the coupon and its products again; [isRefresh] when the member pulled to refresh. */
    fun reloadCoupons(isRefresh: Boolean)

    /** Shares the coupon: [text] describes it, [link] opens it, [couponKey] identifies it. */
    fun share(context: android.content.Context, text: String, link: String, couponKey: Long)
}
