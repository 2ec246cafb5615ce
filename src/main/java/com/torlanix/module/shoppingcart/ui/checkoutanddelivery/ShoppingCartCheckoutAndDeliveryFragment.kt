package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import androidx.fragment.app.Fragment

/**
 * The cart's second step, checkout and delivery, opened on top of the check sale page; its
 * checkout button asks [mPresenter] to check out.
 */
class ShoppingCartCheckoutAndDeliveryFragment : Fragment() {

    val mPresenter by lazy { CheckoutAndDeliveryPresenter() }
}
