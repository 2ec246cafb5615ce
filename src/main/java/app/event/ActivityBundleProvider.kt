/*
 * Supplies an activity's intent extras as a non-null Bundle, throwing IllegalStateException when
 * the intent is missing or has no extras.
 */
package app.event

import android.app.Activity
import android.os.Bundle

class ActivityBundleProvider(
    private val activity: Activity
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val activityIntent = if (activity.intent == null) {
            null
        } else {
            checkNotNull(activity.intent.extras) {
                "Activity $activity has null extras"
            }
        }

        return checkNotNull(activityIntent) {
            "Activity $activity has null intent"
        }
    }
}
