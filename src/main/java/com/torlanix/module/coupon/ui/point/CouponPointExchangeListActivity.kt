package com.torlanix.module.coupon.ui.point

import android.os.Bundle
import android.view.View
import app.event.LayoutIds
import com.torlanix.activity.NyActionBarActivity

/**
 * The list of coupons a member can exchange for points; [loadingView] shows while the member's
 * points load.
 */
class CouponPointExchangeListActivity : NyActionBarActivity() {

    lateinit var loadingView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingView = layoutInflater.inflate(LayoutIds.progress_bar_layout, null)
        setContentView(loadingView)
    }
}
