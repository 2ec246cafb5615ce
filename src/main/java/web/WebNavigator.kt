package web

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import links.open
import router.AppRouter

/** Opens web addresses that lead outside the app (such as a shop's custom sidebar link). */
object WebNavigator {

    /** Opens [url] in the browser (a VIEW intent on it). */
    @JvmStatic
    fun open(activity: FragmentActivity, url: String) {
        AppRouter.externalLinkRoute(url).navigate(activity)
    }

    /** Opens [url] in the app's own web page screen; nothing happens without an activity. */
    @JvmStatic
    fun openUrl(activity: Activity?, url: String) {
        activity?.open(url)
    }
}
