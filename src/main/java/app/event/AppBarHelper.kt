package app.event

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets up the host activity's action bar for a screen: whether it shows the back (up) button.
 * Screens call it under several names; each shows the button when asked and hides it otherwise.
 */
object AppBarHelper {

    @JvmStatic
    val instance: AppBarHelper
        get() = this

    /** Shows the action bar's back button when [visible], hides it otherwise. */
    @JvmStatic
    @JvmOverloads
    fun setBackButtonVisible(activity: Activity?, visible: Boolean = false) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    @JvmStatic
    @JvmOverloads
    fun setup(activity: Activity?, visible: Boolean = false) = setBackButtonVisible(activity, visible)

    @JvmStatic
    fun setUp(activity: Activity?, visible: Boolean) = setBackButtonVisible(activity, visible)

    @JvmStatic
    fun setUpAppBar(activity: Activity?, visible: Boolean) = setBackButtonVisible(activity, visible)

    @JvmStatic
    fun setupActionBar(activity: Activity?, visible: Boolean) = setBackButtonVisible(activity, visible)

    @JvmStatic
    fun configure(activity: Activity?, visible: Boolean) = setBackButtonVisible(activity, visible)

    @JvmStatic
    fun configureAppBarForChangingToolbarAction(activity: Activity?, visible: Boolean) =
        setBackButtonVisible(activity, visible)

    @JvmStatic
    fun setExpanded(activity: Activity?, visible: Boolean) = setBackButtonVisible(activity, visible)

    @JvmStatic
    fun onResume(activity: Activity?) = setBackButtonVisible(activity)

    fun update(activity: Activity?) = setBackButtonVisible(activity)
}
