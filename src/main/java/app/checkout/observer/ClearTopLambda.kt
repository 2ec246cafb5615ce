/*
 * Reusable ActivityBuilder extension lambda that adds Intent.FLAG_ACTIVITY_CLEAR_TOP.
 */
package app.checkout.observer

import android.content.Intent
import app.router.activity.ActivityBuilder as IntentBuilder

val clearTopLambda: (IntentBuilder.() -> Unit) =
    { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
