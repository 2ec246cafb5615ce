/*
 * Hosts the coupon main screen. It keeps the view model's tab and subTab in line with the route
 * arguments of the latest intent, reading them at creation and again on every new intent.
 */
package com.torlanix.module.coupon.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.routeargs.argsgen.CouponMainActivityArgs
import androidx.navigation.NavArgsLazy
import viewmodel.CouponMainViewModel

class CouponMainActivity : NyBaseContentFragmentActivity() {

    private lateinit var viewModel: CouponMainViewModel

    override fun createFragment(): Fragment {
        return CouponMainFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Args are set on the view model before super.onCreate, so they are already in place when
        // the base activity runs its own creation work.
        viewModel = ViewModelProvider(this)[CouponMainViewModel::class.java]

        // Route arguments are read from the extras of the launching intent
        val args by NavArgsLazy(CouponMainActivityArgs::class) {
            intent?.let { it.extras ?: throw IllegalStateException("Activity $this has null extras") }
                ?: throw IllegalStateException("Activity $this has null intent")
        }

        viewModel.setArgs(args.tab, args.subTab)

        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent makes the args lambda below read its extras instead of those from
        // the first launch.
        setIntent(intent)

        // With this activity as owner, ViewModelProvider returns the existing view model instance,
        // so its state is updated rather than rebuilt.
        viewModel = ViewModelProvider(this)[CouponMainViewModel::class.java]

        val args by NavArgsLazy(CouponMainActivityArgs::class) {
            // this.intent is the activity's intent, set to the onNewIntent parameter above.
            this.intent?.let { it.extras ?: throw IllegalStateException("Activity $this has null extras") }
                ?: throw IllegalStateException("Activity $this has null intent")
        }

        viewModel.setArgs(args.tab, args.subTab)
    }
}
