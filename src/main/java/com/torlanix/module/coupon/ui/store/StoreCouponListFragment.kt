package com.torlanix.module.coupon.ui.store

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.click.ClickHandler
import viewmodel.CouponMainViewModel

/**
 * The shop's coupon list inside the coupon screen; a tap on its view goes to the coupon list tab
 * through the screen's shared [mainViewModel].
 */
class StoreCouponListFragment : Fragment() {

    val mainViewModel: CouponMainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(ClickHandler(this))
    }
}
