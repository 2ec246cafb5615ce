package screentracker

import android.app.Activity
import app.analytics.AnalyticsTracker
import app.fragment.ErrorReporter

/**
 * Records which screen is shown: the analytics screen name, and the crash log's current screen.
 */
class ScreenTracker private constructor() {

    fun trackScreen(activity: Activity, screenName: String) {
        AnalyticsTracker.instance.setScreenName(screenName)
        ErrorReporter.setCurrentScreen(screenName, activity.title?.toString())
    }

    companion object {
        private val instance = ScreenTracker()

        @JvmStatic
        fun getInstance(): ScreenTracker = instance
    }
}
