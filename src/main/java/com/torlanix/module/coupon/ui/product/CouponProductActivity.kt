/*
 * Hosts a CouponProductFragment and adjusts the toolbar by where the screen was opened from.
 * onCreate compares the route's argFrom with "arg_from_shopping_cart_ecoupon": on a match a
 * ViewClickHandler takes the left toolbar view, and the app bar helper is told whether that origin
 * applies. createFragment passes the coupon id, slave id and origin under fixed keys.
 */
package com.torlanix.module.coupon.ui.product

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.CouponProductActivityArgs
import androidx.navigation.NavArgsLazy
import app.event.AppBarHelper
import unnamed.ViewClickHandler

class CouponProductActivity : NyBaseContentFragmentActivity() {
    /**
     * Throws IllegalStateException on first access when the intent or its extras are missing.
     */
    private val args by NavArgsLazy(CouponProductActivityArgs::class) {
        intent?.let {
            it.extras ?: throw IllegalStateException("Activity $this has null extras")
        } ?: throw IllegalStateException("Activity $this has null intent")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val from = args.argFrom
        // Any other origin keeps the base activity's left-view behaviour.
        if ("arg_from_shopping_cart_ecoupon" == from) {
            setOnLeftViewClickListener(ViewClickHandler(this))
        }
        AppBarHelper.configureAppBarForChangingToolbarAction(
            this,
            "arg_from_shopping_cart_ecoupon" == from
        )
    }

    override fun createFragment(): Fragment {
        val couponId = args.couponId
        val slaveId = args.couponProductSlaveId
        val from = args.argFrom
        val f = CouponProductFragment()
        val args = Bundle()
        args.putLong("slave_id", slaveId)
        args.putLong("coupon_id", couponId)
        // The origin is forwarded so the fragment can apply the same shopping-cart check.
        args.putString("from", from)
        f.arguments = args
        return f
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }
}
