package com.torlanix.module.coupon.ui.detail

import androidx.fragment.app.Fragment

/**
 * The coupon detail page that CouponDetailActivity holds; it is handed the coupon under the
 * arguments "coupon_id", "slave_id" and "from".
 */
class DetailFragment : Fragment()
