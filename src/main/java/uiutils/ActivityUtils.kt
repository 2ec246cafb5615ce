package uiutils

import android.app.Activity
import app.event.AnimIds

/**
 * Steps taken around an activity's finish.
 */
object ActivityUtils {

    /** After finish(): the closing screen fades out over the one below. */
    @JvmStatic
    fun afterFinish(activity: Activity?) {
        activity?.overridePendingTransition(AnimIds.fade_in, AnimIds.fade_out)
    }
}
