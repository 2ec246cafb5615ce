package com.torlanix.base.views.appcompat

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlanix.R

/**
 * Base of the screens shown under the host activity's action bar: sets the bar's title or custom
 * view (on the toolbar given to [setupToolbar] when there is one) and sends the screen's name to
 * Firebase Analytics.
 */
open class ActionBarFragment : Fragment() {

    private var screenToolbar: Toolbar? = null

    /** The toolbar this screen titles: the one given to [setupToolbar], else the host's `R.id.toolbar`. */
    val toolbar: Toolbar
        get() = screenToolbar ?: requireActivity().findViewById(R.id.toolbar)

    /** The custom view shown in the action bar in place of the title; set through [setActionBarCustomView]. */
    var actionBarView: View? = null
        set(value) {
            field = value
            value?.let { setActionBarCustomView(it) }
        }

    private val supportActionBar: ActionBar?
        get() = (activity as? AppCompatActivity)?.supportActionBar

    /** Makes [toolbar] the bar this screen's titles go to; a null toolbar keeps the activity's action bar. */
    fun setupToolbar(toolbar: Toolbar?) {
        screenToolbar = toolbar
    }

    fun setActionBarTitle(title: String?) {
        val ownToolbar = screenToolbar
        if (ownToolbar != null) {
            ownToolbar.title = title
        } else {
            supportActionBar?.title = title
        }
    }

    fun setActionBarTitle(@StringRes titleRes: Int) {
        setActionBarTitle(getString(titleRes))
    }

    fun setActionBarTitleText(title: String?) = setActionBarTitle(title)

    fun setActionBarTitleRes(@StringRes titleRes: Int) = setActionBarTitle(titleRes)

    /** Shows [view] in the action bar instead of the title text. */
    fun setActionBarCustomView(view: View) {
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            customView = view
        }
    }

    /** Logs a screen view named [screenName] for this screen. */
    fun sendGaScreenName(screenName: String?) {
        val context = context ?: return
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
        }
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    fun sendScreenName(screenName: String?) = sendGaScreenName(screenName)

    fun trackScreen(screenName: String?) = sendGaScreenName(screenName)

    fun trackScreenName(screenName: String?) = sendGaScreenName(screenName)

    fun trackScreenView(screenName: String?) = sendGaScreenName(screenName)
}
