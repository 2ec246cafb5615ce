package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import androidx.fragment.app.Fragment

/**
 * The cart's second step, checkout and delivery, opened on top of the check sale page.
 */
class ShoppingCartCheckoutAndDeliveryFragment : Fragment()
