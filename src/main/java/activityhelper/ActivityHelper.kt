package activityhelper

import android.app.Activity

/**
 * Holds the activity a screen is attached to, for helpers that act on that activity; null while
 * the screen is not attached.
 */
class ActivityHelper(val activity: Activity?)
