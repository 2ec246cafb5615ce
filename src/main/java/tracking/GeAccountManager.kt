package tracking

import android.app.Activity
import app.analytics.AnalyticsTracker

/**
 * Reports screens under their screen codes (a serial plus the shown item's id, e.g. a category
 * list's code ends in its category id).
 */
class GeAccountManager private constructor() {

    /** Reports that [activity] shows the screen [screenCode]. */
    fun sendScreen(activity: Activity?, screenCode: String) {
        AnalyticsTracker.getInstance().setScreenName(screenCode)
    }

    companion object {
        private val instance = GeAccountManager()

        @JvmStatic
        fun getInstance(): GeAccountManager = instance
    }
}
