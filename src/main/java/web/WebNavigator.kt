package web

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import links.open

/** Opens web addresses (such as a shop's custom sidebar link) in the app's own web page screen. */
object WebNavigator {

    /** Opens [url] in the app's web page screen, as the bottom bar's custom link does. */
    @JvmStatic
    fun open(activity: FragmentActivity, url: String) {
        activity.open(url)
    }

    /** Opens [url] in the app's own web page screen; nothing happens without an activity. */
    @JvmStatic
    fun openUrl(activity: Activity?, url: String) {
        activity?.open(url)
    }
}
