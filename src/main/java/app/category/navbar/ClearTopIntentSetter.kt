/*
 * Adds FLAG_ACTIVITY_CLEAR_TOP to the launch, so activities above an existing instance of the
 * target in the task are finished.
 */
package app.category.navbar

import android.content.Intent
import app.router.activity.ActivityBuilder

object ClearTopIntentSetter : (ActivityBuilder) -> Unit {

    override fun invoke(builder: ActivityBuilder) {
        builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
