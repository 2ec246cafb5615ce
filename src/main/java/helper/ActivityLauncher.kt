package helper

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Intent
import android.net.Uri

/** Settings' ways out of the app: the app's store page, and freeing memory before a heavy screen. */
object ActivityLauncher {

    /** Opens the app's page in the store (to rate it). */
    @JvmStatic
    fun launch(activity: Activity) {
        activity.startActivity(IntentFactory.create(activity))
    }

    /** Asks the app's components to drop what they can spare. */
    @JvmStatic
    fun clearMemory(activity: Activity) {
        activity.application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        Runtime.getRuntime().gc()
    }
}
