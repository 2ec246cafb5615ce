package com.torlanix.module.coupon.ui.use.offline

import com.torlanix.activity.NyActionBarActivity

/**
 * The screen for using a coupon in a store, opened by the offline-use route
 * (CouponOfflineUseRoute, args CouponOfflineUseActivityArgs).
 */
class CouponOfflineUseActivity : NyActionBarActivity()
