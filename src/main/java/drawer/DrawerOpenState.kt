package drawer

import android.app.Activity

/**
 * Whether the drawer (the navigation page opened over [activity]) is showing. The navigation page
 * marks itself open while it is in front and closed when it leaves.
 */
class DrawerOpenState(private val activity: Activity) {

    val isOpen: Boolean
        get() = navigationPageShowing && !activity.isFinishing

    companion object {
        /** Set by the navigation page: true from its onResume to its onPause. */
        @JvmStatic
        var navigationPageShowing: Boolean = false
    }
}
