/*
 * Hosts a ShopCouponDetailFragment, copying the route's coupon id and take-direct flag into the
 * fragment's argument bundle under fixed string keys.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.ShopCouponDetailActivityArgs
import androidx.navigation.NavArgsLazy

class ShopCouponDetailActivity : NyBaseContentFragmentActivity() {
    /**
     * Resolved on first access: no intent or no extras throws IllegalStateException instead of
     * building empty args.
     */
    val args by NavArgsLazy(ShopCouponDetailActivityArgs::class) {
        intent?.let {
            it.extras ?: throw IllegalStateException("Activity $this has null extras")
        } ?: throw IllegalStateException("Activity $this has null intent")
    }

    override fun createFragment(): Fragment {
        val couponId = args.couponId
        val isTakeDirect = args.isTakedirect

        val f = ShopCouponDetailFragment()
        val args = Bundle()
        // The fragment must read these exact key strings to find the values.
        args.putLong("com.torlanix.coupon.couponId", couponId)
        args.putBoolean("com.torlanix.coupon.istakedirect", isTakeDirect)
        f.arguments = args
        return f
    }
}
