package promotion

import android.content.Context
import android.content.SharedPreferences
import app.attributes.AttributesHolder
import com.torlanix.data.model.ecoupon.ECouponShopECouponList

/**
 * The promotion preferences: whether the member has already seen the coupon badge (which then
 * stays off in the navigation bars and the side bar), the coupon-share broadcast flag and last
 * trigger time, the first-download dialog flags and the e-coupons drawn out (JSON under
 * "com.ecouponshare.promotion").
 */
class PromotionSpHelper(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.promotion.preference", Context.MODE_PRIVATE)

    val sharedPreferences: SharedPreferences
        get() = preferences

    /** True once the coupon badge has been read, so it is no longer shown. */
    fun isCouponBadgeRead(): Boolean = preferences.getBoolean(KEY_COUPON_BADGE_READ, false)

    /** The coupon badge is disabled once it has been read. */
    fun isDisabled(): Boolean = isCouponBadgeRead()

    fun getECouponList(): ECouponShopECouponList? =
        preferences.getString("com.ecouponshare.promotion", null)?.let {
            AttributesHolder.gson.fromJson(it, ECouponShopECouponList::class.java)
        }

    private companion object {
        const val KEY_COUPON_BADGE_READ = "com.torlanix.promotion.coupon.badge.read"
    }
}
