package com.torlanix.module.coupon.ui.list

import androidx.fragment.app.Fragment

/**
 * The coupon list screen. The coupon module names it by class (CouponModuleInitializer.description),
 * and the navigation checks it to skip a repeated open of the coupon list.
 */
class CouponListFragment : Fragment()
