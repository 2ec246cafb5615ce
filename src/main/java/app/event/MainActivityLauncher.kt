/*
 * Launches navigation from the host activity. It builds a bundle, parses it into MainActivityArgs
 * through a reflected static fromBundle and navigates with the route meta. It returns false when
 * there is no activity or no route meta.
 */
package app.event

import app.routeargs.RouteArgsMethods
import com.torlanix.base.router.args.MainActivityArgs

class MainActivityLauncher(private val host: ActivityHost) : () -> Boolean {

    override fun invoke(): Boolean {
        val activity = host.activity ?: return false
        val navArgsClass = MainActivityArgs::class
        val bundle = ActivityArgsProducer(activity)()
        // fromBundle is looked up by reflection once per args class and cached
        val method = RouteArgsMethods.methodMap[navArgsClass]
            ?: navArgsClass.java.getMethod("fromBundle", *RouteArgsMethods.methodSignature).also {
                RouteArgsMethods.methodMap[navArgsClass] = it
            }
        // Null receiver because fromBundle is called as a static method.
        val args = method.invoke(null, bundle) as MainActivityArgs
        val meta = args.routeMeta ?: return false
        meta.navigate(host.activity, null)
        return true
    }
}
