package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.event.ViewIds
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import viewmodel.CouponMainViewModel

/**
 * The coupon main screen: CouponMainActivity's content, and the fragment the coupon module names
 * as its label (CouponModuleInitializer.label). Opened on the "Coupon" sub tab (the sidebar's
 * store coupon item, `/coupon/list` links) it shows the store coupons.
 */
class CouponMainFragment : Fragment() {

    private val mainViewModel: CouponMainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = ViewIds.coupon_main_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null && mainViewModel.subTab == "Coupon") {
            childFragmentManager.beginTransaction().replace(view.id, StoreCouponListFragment()).commit()
        }
    }
}
