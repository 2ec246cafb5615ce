/*
 * Hosts a settings screen in a drawer activity: it sets the toolbar as action bar and, on a fresh
 * start, places a BrivanorSettingFragment in the content frame. Activity results, back presses and
 * finishing are then passed to whatever fragment sits in that frame, so the fragment decides how
 * each is handled.
 */
package com.torlanix.brivanor

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import common.BaseViewIds
import app.fragment.BaseFragment
import app.navigation.FragmentNavigator
import app.event.AppBarHelper
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.activity.NyBaseDrawerActivity
import ui.CallbackFragment

@StabilityInferred(parameters = 0)
class BrivaNorSettingActivity : NyBaseDrawerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.content_holder)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentNavigator()
                .apply {
                    fragment = BrivanorSettingFragment()
                    containerId = BaseViewIds.content_frame
                }
                .execute(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(ViewIds.content_frame)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation, so the app bar is set up again each time the
        // screen returns to the front.
        AppBarHelper.setUpAppBar(this, false)
    }

    override fun onBackPressed() {
        // A BaseFragment that returns true from handleBackPressed consumes the press; any other
        // fragment, or no fragment, falls through to the default back handling.
        val fragment = supportFragmentManager.findFragmentById(ViewIds.content_frame) as? BaseFragment
        if (fragment?.handleBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun finish() {
        val fragment = supportFragmentManager.findFragmentById(ViewIds.content_frame)
        if (fragment is CallbackFragment) {
            fragment.removeCallbacks()
        }
        super.finish()
    }
}
