/*
 * Opens a coupon detail screen from route arguments. createFragment copies the coupon id, slave id
 * and source into DetailFragment's arguments, and onCreate uses the source to set up the app bar.
 */
package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.event.AppBarHelper
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.CouponDetailActivityArgs
import androidx.navigation.NavArgsLazy

class CouponDetailActivity : NyBaseContentFragmentActivity() {

    // Route arguments are read from the extras of the launching intent
    val args: CouponDetailActivityArgs by NavArgsLazy(CouponDetailActivityArgs::class) {
        // The value is computed on first access and then reused. It throws IllegalStateException
        // when the intent or its extras are null.
        intent?.let { it.extras ?: throw IllegalStateException("Activity $this has null extras") }
            ?: throw IllegalStateException("Activity $this has null intent")
    }

    override fun createFragment(): Fragment {
        val couponId = args.couponId
        val slaveId = args.slaveId
        val fromSource = args.from
        val fragment = DetailFragment()
        val bundle = Bundle()
        bundle.putLong("coupon_id", couponId)
        bundle.putLong("slave_id", slaveId)
        bundle.putString("from", fromSource)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fromSource = args.from
        // Only for shopping-cart sources does the navigation button simply finish this activity.
        // The same check goes to AppBarHelper.setup for every source.
        if (isShoppingCartSource(fromSource)) {
            setNavigationClickListener { finish() }
        }
        AppBarHelper.setup(this, isShoppingCartSource(fromSource))
    }

    /**
     * Matches exactly, case-sensitive, against three literal values. Any other string, including
     * an empty one, gives false.
     */
    fun isShoppingCartSource(from: String): Boolean {
        return "arg_from_shopping_cart_ecoupon" == from ||
                "arg_from_shopping_cart_gift_coupon_point_exchange" == from ||
                "arg_from_shopping_cart_gift_coupon" == from
    }

    companion object {
        const val DEFAULT_ZERO: Int = 0
    }
}
