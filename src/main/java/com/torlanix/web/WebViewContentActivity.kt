package com.torlanix.web

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.router.args.WebActivityArgs

/**
 * Host of the web page routes. It shows the fragment registered under the WebActivityArgs key with
 * the args' bundle, under an action bar whose back and close buttons the hosted page turns on and
 * off. The action bar can be hidden until the next back press.
 */
class WebViewContentActivity : NyBaseContentFragmentActivity() {

    private var closeButtonVisible = false

    /** Whether the menu built last holds the close button; null before the first. */
    private var menuShowsClose: Boolean? = null

    /** Action bar visibility to restore on back, most recent last. */
    private val actionBarBackStack = ArrayDeque<Boolean>()

    override fun createFragment(): Fragment {
        val args = WebActivityArgs.fromBundle(intent.extras ?: Bundle())
        return ContentFragmentHolderActivity.routeFragment(this, args.key, args.bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationClickListener { onBackPressed() }
    }

    /** Shows the back button only. */
    fun showBackButton() = showActionBarButtons(true, closeButtonVisible)

    /** Shows or hides the action bar's back and close buttons. */
    fun showActionBarButtons(back: Boolean, close: Boolean) {
        closeButtonVisible = close
        supportActionBar?.setDisplayHomeAsUpEnabled(back)
        refreshActionBar()
    }

    fun updateMenuState(back: Boolean, close: Boolean) = showActionBarButtons(back, close)

    fun removeActionBarButtons() = showActionBarButtons(false, false)

    /** Rebuilds the action bar's menu when it doesn't show the close button as asked (a page may ask while it is built). */
    fun refreshActionBar() {
        if (menuShowsClose != closeButtonVisible) invalidateOptionsMenu()
    }

    /**
     * Shows or hides the action bar. With [addToBackStack] the previous visibility comes back on the
     * next back press.
     */
    fun setActionBarVisible(visible: Boolean, addToBackStack: Boolean) {
        val actionBar = supportActionBar ?: return
        if (addToBackStack) {
            actionBarBackStack.addLast(actionBar.isShowing)
        }
        if (visible) actionBar.show() else actionBar.hide()
    }

    fun setToolbarVisible(visible: Boolean, addToBackStack: Boolean) = setActionBarVisible(visible, addToBackStack)

    override fun onBackPressed() {
        actionBarBackStack.removeLastOrNull()?.let { if (it) supportActionBar?.show() else supportActionBar?.hide() }
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuShowsClose = closeButtonVisible
        super.onCreateOptionsMenu(menu)
        if (closeButtonVisible) {
            menuInflater.inflate(R.menu.close_menu, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_close) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
