package nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.AppRoutes

/**
 * Leaves a screen for login or for the phone's browser.
 */
object NavigationUtils {

    /** Opens login; the screen stays underneath. */
    @JvmStatic
    fun goToLogin(activity: Activity?) {
        AppRoutes.loginRoute(null, null, null, null, null).navigate(activity)
    }

    /** Opens [url] in the browser; [newTask] starts it in a task of its own. */
    @JvmStatic
    fun openBrowser(context: Context, url: String, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
