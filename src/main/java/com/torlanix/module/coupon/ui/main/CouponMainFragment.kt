package com.torlanix.module.coupon.ui.main

import androidx.fragment.app.Fragment

/**
 * The coupon main screen: CouponMainActivity's content, and the fragment the coupon module names
 * as its label (CouponModuleInitializer.label).
 */
class CouponMainFragment : Fragment()
