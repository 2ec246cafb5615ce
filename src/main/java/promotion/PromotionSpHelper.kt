package promotion

import android.content.Context

/**
 * The promotion and coupon badge flags kept in the app's shared preferences: whether the user has
 * already seen the "new coupon" badge.
 */
class PromotionSpHelper(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** True once the coupon badge has been read; the sidebar then shows no "new" mark on coupons. */
    fun isCouponBadgeRead(): Boolean = prefs.getBoolean(KEY_COUPON_BADGE_READ, false)

    private companion object {
        const val PREFS_NAME = "com.torlanix.promotion.preference"
        const val KEY_COUPON_BADGE_READ = "com.torlanix.promotion.coupon.badge.read"
    }
}
