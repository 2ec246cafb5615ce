package helper

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Intent
import android.net.Uri

/** Settings' ways out: the app's store page (to rate it), and freeing memory before a heavy screen. */
object ActivityLauncher {

    @JvmStatic
    fun launch(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }

    /** Asks the app's components to drop what they can spare. */
    @JvmStatic
    fun clearMemory(activity: Activity) {
        activity.application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        Runtime.getRuntime().gc()
    }
}
