/*
 * Hosts a subclass's screen inside a shared drawer layout. It replaces the layout's content frame
 * with the subclass's layout and adds a progress bar, which starts hidden. onCreate must run
 * first: it sets the drawer layout and builds the open state and the navigation icon drawable.
 * setSupportActionBar later puts that drawable on the toolbar, and tapping it hides the keyboard
 * and routes to the navigation page. onResume flips the icon to match whether the drawer state
 * reports open.
 */
package com.torlanix.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import drawable.NavIconDrawable
import drawer.DrawerOpenState
import app.event.ColorResources
import app.event.LayoutIds
import res.StringRes
import app.event.ViewIds
import router.AppRouter
import app.router2.navigationPageRoute
import theme.IconHelper
import theme.ThemeKeys
import theme.ThemeManager

abstract class NyBaseDrawerActivity : NyActionBarActivity() {
    var drawerOpenState: DrawerOpenState? = null
    @JvmField
    var navIconDrawable: NavIconDrawable? = null
    /**
     * Found lazily in the drawer layout, so it must first be read after that layout is set. It is
     * then detached from its parent when a subclass layout takes its place.
     */
    val content: FrameLayout by lazy { findViewById<FrameLayout>(ViewIds.drawer_content) }
    @set:JvmName("setDrawerContentView")
    var contentView: View? = null
    var progressBarView: View? = null
    var toolbar: Toolbar? = null

    fun hideKeyboardAndNavigate() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to a new View when nothing has focus, so the call always has a view to take a
        // window token from.
        inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
        AppRouter.navigationPageRoute().apply {
            withInfo {
                activity {
                    addFlags(8519680)
                }
            }
        }.navigate(this, null)
    }

    fun hideProgressBar() {
        progressBarView?.visibility = View.GONE
    }

    /** Leaves the drawer state, as the navigation page does: the progress bar is hidden. */
    fun closeDrawer() {
        hideProgressBar()
    }

    fun setBackNavigation(listener: View.OnClickListener) {
        toolbar?.run {
            // Replaces the drawer icon on this toolbar with a back icon, using the same theme
            // color lookup as the hamburger icon.
            navigationIcon = IconHelper.createIcon(
                this@NyBaseDrawerActivity,
                null,
                icon = StringRes.icon_common_back,
                color = ThemeManager.getInstance().getThemeColor(
                    ThemeKeys.subTheme,
                    ColorResources.default_sub_theme_color,
                )
            )
            // Overrides the listener from setSupportActionBar, so the tap no longer routes to the
            // navigation page.
            setNavigationOnClickListener(listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.drawer_activity)

        drawerOpenState = DrawerOpenState(this)

        // Must exist before setSupportActionBar runs, or the toolbar gets a null navigation icon.
        // Subclasses should therefore set their toolbar after super.onCreate.
        navIconDrawable = NavIconDrawable(
            IconHelper.createIcon(
                this,
                null,
                icon = StringRes.icon_hamburger,
                color = ThemeManager.getInstance().getThemeColor(
                    ThemeKeys.subTheme,
                    ColorResources.default_sub_theme_color,
                )
            ),
            Color.parseColor("#ff2750")
        )
    }

    override fun onResume() {
        super.onResume()
        // A null state counts as closed, so the icon is left unflipped.
        if (drawerOpenState?.isOpen == true) {
            navIconDrawable?.isFlipped = true
        } else {
            navIconDrawable?.isFlipped = false
        }
    }

    override fun setContentView(layoutResID: Int) {
        if (layoutResID == LayoutIds.drawer_activity) {
            // We need to initialize the drawer
            super.setContentView(layoutResID)
        } else {
            (content.parent as ViewGroup).run {
                // Records the frame's index so the subclass layout takes the same place among its
                // siblings.
                val oldPosition = indexOfChild(content)
                removeView(content)
                // Inflated against the parent without attaching, so it gets the parent's layout
                // params while addView chooses the position.
                contentView = layoutInflater.inflate(layoutResID, this, false)
                addView(contentView, oldPosition)
            }
            // Needs the subclass layout's root to be a ViewGroup. The bar is added as its last
            // child, so it is drawn above the other children.
            progressBarView = layoutInflater
                .inflate(LayoutIds.progress_bar_layout, contentView as ViewGroup?, false)
                .also { contentView?.run { (this as ViewGroup).addView(it) } }
            hideProgressBar()
        }
    }

    /**
     * Overrides must call through, or the toolbar field, drawer icon and navigation listener are
     * never set.
     */
    @CallSuper
    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        this.toolbar = toolbar

        toolbar?.run {
            navigationIcon = navIconDrawable
            setNavigationContentDescription(StringRes.content_des_toolbar_navigation_icon)
            setNavigationOnClickListener { hideKeyboardAndNavigate() }
        }
    }
}
