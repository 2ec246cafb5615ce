package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import androidx.fragment.app.Fragment

/**
 * The cart's coupon selection, opened on top of the check sale page.
 */
class CouponSelectorFragment : Fragment()
