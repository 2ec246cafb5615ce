package deeplink

import android.content.Context
import com.torlanix.nineyirouter.NyRouter
import launcher.ActivityLauncher

/**
 * Opens a link to the shop's own site inside the app: the screen the router resolves the link to,
 * or, when no screen matches, the link itself.
 */
object DeepLinkNavigator {

    @JvmStatic
    fun navigate(context: Context, url: String) {
        val route = NyRouter.resolve(url, context)
        if (route != null) {
            route.navigate(context)
        } else {
            ActivityLauncher.openUrl(context, url, false)
        }
    }
}
