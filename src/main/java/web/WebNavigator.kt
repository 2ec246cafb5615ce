package web

import androidx.fragment.app.FragmentActivity
import router.AppRouter

/** Opens web addresses that lead outside the app (such as a shop's custom sidebar link). */
object WebNavigator {

    /** Opens [url] in the browser (a VIEW intent on it). */
    @JvmStatic
    fun open(activity: FragmentActivity, url: String) {
        AppRouter.externalLinkRoute(url).navigate(activity)
    }
}
