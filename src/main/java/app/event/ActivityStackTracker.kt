/*
 * Keeps ActivityStack.activityStackPool in step with activity lifecycles and caps its size.
 * Created activities are added and destroyed ones removed, and the most recently started one is
 * recorded as AppContextHolder.currentActivity.
 */
package app.event

import activitystack.ActivityStack
import android.app.Activity
import android.app.Application
import android.os.Bundle

open class ActivityStackTracker(appContextHolder: AppContextHolder) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        val pool = ActivityStack.activityStackPool
        pool.add(activity)
        // Runs once the pool holds more than seven entries, for example on the eighth creation; if
        // every entry is the main screen, nothing is finished.
        if (pool.size > 7) {
            // Finish the oldest activity that is not the main screen
            val topActivity = pool
                .firstOrNull {
                    it.componentName.className != "com.torlanix.MainActivity"
                } ?: return
            try {
                topActivity.finish()
                // Removed only after finish returns, so if finish throws, the entry stays in the
                // pool.
                pool.remove(topActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        AppContextHolder.currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, p1: Bundle?) = Unit
    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.activityStackPool.remove(activity)
    }
}
