package router

import action.ActionHandler
import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.nineyirouter.RouteMeta

/**
 * A navigation ready to run from any context: a route, or (from [forFragment]) a fragment screen,
 * opened with [arguments] added to its arguments.
 */
class ActionRunner private constructor(
    private val route: RouteMeta?,
    private val fragmentClass: Class<out Fragment>?
) : ActionHandler {

    constructor(route: RouteMeta) : this(route, null)

    var arguments: Bundle? = null

    fun navigate(context: Context) {
        if (route != null) {
            arguments?.let { route.args.putAll(it) }
            route.navigate(context)
        } else {
            fragmentaction.ActionRunner.forFragment(fragmentClass!!)
                .apply { bundle = arguments }
                .start(context)
        }
    }

    /** Same as [navigate]. */
    fun open(context: Context) = navigate(context)

    /** Same as [navigate]; does nothing without a context (a screen no longer attached). */
    fun run(context: Context?) {
        context?.let(::navigate)
    }

    override fun handle(activity: Activity) = navigate(activity)

    /** Does nothing without an activity (a screen no longer attached). */
    fun start(activity: FragmentActivity?) {
        activity?.let(::navigate)
    }

    companion object {
        @JvmStatic
        fun forFragment(fragmentClass: Class<out Fragment>): ActionRunner = ActionRunner(null, fragmentClass)
    }
}
