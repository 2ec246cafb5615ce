package action

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.event.ViewIds

/**
 * Opens a fragment in the activity's content frame, with [bundle] as its arguments, on the back
 * stack so that back returns to the previous page. Does nothing without an activity.
 */
open class ActionRunner(val fragmentClass: Class<out Fragment>) {

    var bundle: Bundle? = null

    open fun run(activity: FragmentActivity?) {
        activity ?: return
        val fragmentManager = activity.supportFragmentManager
        val fragment = fragmentManager.fragmentFactory
            .instantiate(activity.classLoader, fragmentClass.name)
            .apply { arguments = bundle }
        fragmentManager.beginTransaction()
            .replace(ViewIds.content_frame, fragment)
            .addToBackStack(fragmentClass.name)
            .commit()
    }

    /** Same as [run]. */
    fun execute(activity: FragmentActivity?) = run(activity)

    companion object {
        @JvmStatic
        fun forClass(fragmentClass: Class<out Fragment>): ActionRunner = FragmentActionRunner(fragmentClass)
    }
}
