package deeplink

import android.content.Context
import com.torlanix.nineyirouter.NyRouter
import launcher.ActivityLauncher

/**
 * Opens a link of the shop's own site inside the app: the screen the router resolves the link to,
 * or, when no screen takes it, the link itself through the URL launcher.
 */
object DeepLinkNavigator {

    @JvmStatic
    fun navigate(context: Context, url: String) {
        val route = if (NyRouter.isInitialized) NyRouter.resolve(url, context) else null
        if (route != null) {
            route.navigate(context)
        } else {
            ActivityLauncher.openUrl(context, url, false)
        }
    }
}
