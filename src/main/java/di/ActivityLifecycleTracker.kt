package di

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the app's started activities, so the app can tell whether it is in the background (no
 * activity started). NyApp registers it on the application at start.
 */
class ActivityLifecycleTracker(val application: Application) : Application.ActivityLifecycleCallbacks {

    private var startedCount = 0

    /** True while none of the app's activities is started. */
    fun inBackground(): Boolean = startedCount == 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
