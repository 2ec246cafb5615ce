package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.click.ClickHandler

/**
 * The cart's coupon selection, opened on top of the check sale page; confirming stores the chosen
 * e-coupon, promo code and options and recalculates the cart.
 */
class CouponSelectorFragment : Fragment() {

    val viewModel: CouponSelectorViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(ClickHandler(this))
    }
}
