package promotion

import android.content.Context

/**
 * The promotion preferences: whether the member has already seen the coupon badge, which then
 * stays off in the navigation bars and the side bar.
 */
class PromotionSpHelper(context: Context) {

    private val preferences = context.getSharedPreferences("com.torlanix.promotion", Context.MODE_PRIVATE)

    /** True once the coupon badge has been read, so it is no longer shown. */
    fun isCouponBadgeRead(): Boolean = preferences.getBoolean(KEY_COUPON_BADGE_READ, false)

    /** The coupon badge is disabled once it has been read. */
    fun isDisabled(): Boolean = isCouponBadgeRead()

    private companion object {
        const val KEY_COUPON_BADGE_READ = "com.torlanix.promotion.coupon.badge.read"
    }
}
