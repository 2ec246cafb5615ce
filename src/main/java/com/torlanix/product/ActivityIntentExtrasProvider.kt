/*
 * Returns the activity's current intent extras on each call, throwing IllegalStateException if the
 * intent or its extras is null.
 */
package com.torlanix.product

import android.app.Activity
import android.os.Bundle

internal class ActivityIntentExtrasProvider(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        return activity.intent?.let {
            it.extras ?: throw IllegalStateException("Activity $activity has null extras")
        } ?: throw IllegalStateException("Activity $activity has null intent")
    }
}
