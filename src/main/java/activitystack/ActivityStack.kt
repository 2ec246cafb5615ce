package activitystack

import android.app.Activity

/** The app's live activities, oldest first; ActivityStackTracker keeps it. */
object ActivityStack {
    @JvmField
    val activityStackPool: MutableList<Activity> = mutableListOf()
}
