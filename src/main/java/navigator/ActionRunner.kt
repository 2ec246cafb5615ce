package navigator

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import launcher.ActivityLauncher

/** Opens a fragment screen (its route, see [ActivityLauncher.launchFragment]) with [bundle] as arguments. */
class ActionRunner private constructor(private val fragmentClass: Class<out Fragment>) {

    var bundle: Bundle = Bundle()

    fun run(context: Context) {
        ActivityLauncher.launchFragment(fragmentClass, bundle).navigate(context)
    }

    companion object {
        @JvmStatic
        fun forFragment(fragmentClass: Class<out Fragment>): ActionRunner = ActionRunner(fragmentClass)
    }
}
