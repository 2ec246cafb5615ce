package com.torlanix.module.coupon.ui.use.offline

import com.torlanix.activity.NyActionBarActivity
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs

/**
 * The screen for using a coupon in a store, opened by the offline-use route
 * (CouponOfflineUseRoute, args CouponOfflineUseActivityArgs).
 */
class CouponOfflineUseActivity : NyActionBarActivity() {

    /**
     * Whether the coupon shown was already redeemed: it was opened from the use history rather
     * than from the coupon's detail page.
     */
    fun isRedeemCompleted(): Boolean =
        intent.extras?.let { !CouponOfflineUseActivityArgs.fromBundle(it).couponInfo.isDetail() } ?: false
}
