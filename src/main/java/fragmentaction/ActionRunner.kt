package fragmentaction

import action.ActionHandler
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.Airport

/**
 * Opens one fragment screen with [bundle] as its arguments. A fragment in the route table opens
 * through its route (so its interceptors, such as login, run); any other is shown in
 * ContentFragmentHolderActivity by its class name.
 */
class ActionRunner private constructor(private val fragmentClass: Class<out Fragment>) : ActionHandler {

    @JvmField
    var bundle: Bundle? = null

    /** The same as [bundle]: the fragment's arguments. */
    var args: Bundle?
        get() = bundle
        set(value) {
            bundle = value
        }

    override fun handle(activity: Activity) = start(activity)

    fun navigate(context: Context) = start(context)

    /** Does nothing without a context (a screen no longer attached). */
    fun run(context: Context?) {
        context?.let(::start)
    }

    /** Opens the fragment from [context]: an activity, or a view's context wrapping one. */
    fun start(context: Context) {
        val args = bundle ?: Bundle()
        val route = Airport.routes.values.firstOrNull { it.className == fragmentClass.name }
        if (route != null) {
            RouteMeta(route.key).apply { this.args.putAll(args) }.navigate(context)
        } else {
            val intent = Intent(context, ContentFragmentHolderActivity::class.java)
            intent.putExtras(ContentRedirectActivityArgs(fragmentClass.name, args).toBundle())
            context.startActivity(intent)
        }
    }

    companion object {
        @JvmStatic
        fun forFragment(fragmentClass: Class<out Fragment>): ActionRunner = ActionRunner(fragmentClass)

        @JvmStatic
        fun create(fragmentClass: Class<out Fragment>): ActionRunner = ActionRunner(fragmentClass)
    }
}
