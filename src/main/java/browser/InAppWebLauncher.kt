package browser

import android.app.Activity
import links.open

/**
 * Opens a shop link in the app's own web page screen.
 */
object InAppWebLauncher {

    /** Opens [url] in the app's web page screen; nothing happens without an activity. */
    @JvmStatic
    fun open(activity: Activity?, url: String) {
        activity?.open(url)
    }
}
