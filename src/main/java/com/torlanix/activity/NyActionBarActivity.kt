package com.torlanix.activity

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.analytics.AnalyticsTracker
import ui.ElevationUtils

/**
 * Base of the app's activities that show an action bar made from a Toolbar in their layout. The
 * toolbar set as the action bar is lifted to [getToolbarElevation].
 */
open class NyActionBarActivity : AppCompatActivity() {

    /** The Toolbar with [id] in this activity's layout. */
    fun findToolbar(@IdRes id: Int): Toolbar = findViewById(id)

    /** Sets the action bar's title. */
    fun setToolbarTitle(title: CharSequence?) {
        supportActionBar?.title = title
    }

    fun setToolbarTitle(@StringRes titleRes: Int) = setToolbarTitle(getString(titleRes))

    /** The action bar's title, as a property. */
    var toolbarTitle: CharSequence?
        get() = supportActionBar?.title
        @JvmName("updateToolbarTitle") set(value) = setToolbarTitle(value)

    /** Reports that the screen [screenName] is shown. */
    fun trackScreen(screenName: String?) = AnalyticsTracker.getInstance().trackScreen(screenName)

    /** Same as [trackScreen], under the name the web screens call. */
    fun setScreenName(screenName: String?) = AnalyticsTracker.getInstance().setScreenName(screenName)

    /** The elevation the action bar's toolbar gets; DontChange leaves it as it is. */
    open fun getToolbarElevation(): ElevationUtils = ElevationUtils.DontChange

    /** Shows [title] in the action bar. */
    fun setActionBarTitle(title: String?) {
        supportActionBar?.title = title
    }

    private var actionBarToolbar: Toolbar? = null

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        actionBarToolbar = toolbar
        toolbar?.let { ElevationUtils.elevate(it, getToolbarElevation()) }
    }

    /** Makes the action bar toolbar's navigation button run [listener]. */
    fun setNavigation(listener: View.OnClickListener) {
        actionBarToolbar?.setNavigationOnClickListener(listener)
    }
}
