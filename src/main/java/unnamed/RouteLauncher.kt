package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.navigation.RouteAction

/**
 * Finishes a scheme route's intent: sets the URI formatted from the scheme as its data, adds the
 * category and the bundle as extras, and wraps it in a [RouteAction].
 */
object RouteLauncher {

    /** [intent] is the one to fill; [target] is the one the action starts (callers pass the same one). */
    @JvmStatic
    fun build(format: String, args: Array<Any?>, intent: Intent, category: String, bundle: Bundle, target: Intent): RouteAction {
        intent.data = Uri.parse(String.format(format, *args))
        intent.addCategory(category)
        intent.putExtras(bundle)
        return RouteAction(target)
    }
}
