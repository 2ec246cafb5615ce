package di

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the app's started activities, so anyone can ask whether the app is in the background
 * (no activity started). NyApp registers it for the application.
 */
class ActivityLifecycleTracker(app: Application) : Application.ActivityLifecycleCallbacks {

    fun inBackground(): Boolean = startedCount == 0

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    companion object {
        /** Started activities across every tracker instance; only touched on the main thread. */
        private var startedCount = 0
    }
}
