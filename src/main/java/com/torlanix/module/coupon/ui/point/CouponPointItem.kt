package com.torlanix.module.coupon.ui.point

import android.content.Context

/** One row of the point-exchange list; a tap on it opens the member's own coupons. */
class CouponPointItem(val context: Context)
