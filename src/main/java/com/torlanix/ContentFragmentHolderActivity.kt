package com.torlanix

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.airport.Airport

/**
 * The generic host of fragment routes. RouteMeta.navigate opens it with the fragment's route key and
 * arguments (ContentRedirectActivityArgs); the route table gives the fragment class, which is shown
 * in the content frame with those arguments.
 */
open class ContentFragmentHolderActivity : NyBaseContentFragmentActivity() {

    private var backButtonPending = false

    override fun createFragment(): Fragment {
        val args = ContentRedirectActivityArgs.fromBundle(intent.extras ?: Bundle())
        return routeFragment(this, args.key, args.bundle)
    }

    /**
     * Called by the hosted fragment once it is attached: shows the toolbar's back button, which
     * goes back. A fragment restored before the toolbar is set up gets it after creation.
     */
    fun runWhenReady() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            showBackButton()
        } else {
            backButtonPending = true
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (backButtonPending) {
            backButtonPending = false
            showBackButton()
        }
    }

    private fun showBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setNavigationClickListener { onBackPressed() }
    }

    companion object {
        /**
         * The fragment registered under [key] in the route table, with [args] as its arguments. A
         * key that is not in the table is the fragment's class name (a screen with no route).
         */
        fun routeFragment(activity: FragmentActivity, key: String, args: Bundle): Fragment {
            val className = Airport.routes[key]?.className ?: key
            return activity.supportFragmentManager.fragmentFactory
                .instantiate(activity.classLoader, className)
                .apply { arguments = args }
        }
    }
}
