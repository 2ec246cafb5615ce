package app.fragment

import android.app.Activity
import app.event.StringRes2
import dialog.DialogUtils
import kotlinx.coroutines.Deferred

/**
 * Awaits groups of welcome-load steps and shows the load's error messages.
 */
object AsyncUtils {

    /**
     * Awaits every deferred in order and returns each outcome; a failed step is a failed result.
     * The first failure of a step marked breaking ([AsyncCollector.BreakingDeferred]) is thrown
     * once all of them have finished.
     */
    suspend fun awaitResults(collection: Collection<Deferred<*>>): List<kotlin.Result<Any?>> {
        val results = collection.map { deferred -> deferred to runCatching { deferred.await() } }
        results.firstOrNull { (deferred, result) -> deferred is AsyncCollector.BreakingDeferred && result.isFailure }
            ?.let { (_, result) -> throw result.exceptionOrNull()!! }
        return results.map { it.second }
    }

    /** The data-error message with the server's display code. */
    fun showDisplayCodeError(activity: Activity, displayCode: String) {
        DialogUtils.showAlert(
            activity,
            activity.getString(StringRes2.welcome_error_page_data_error_error_code, displayCode),
            null
        )
    }

    /** The data-error message without a code. */
    fun showDefaultError(activity: Activity) {
        DialogUtils.showAlert(activity, activity.getString(StringRes2.welcome_error_page_data_error), null)
    }
}
