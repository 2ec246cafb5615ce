package app.fragment

import android.app.Activity
import app.event.StringRes2
import dialog.DialogUtils
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Deferred

/**
 * Threading of background work for screens: awaits groups of welcome-load steps, schedules
 * Rx work, and shows the load's error messages.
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

    /** Runs [flowable] on [scheduler] (IO by default) and delivers on the main thread. */
    @JvmStatic
    @JvmOverloads
    fun <T : Any> schedule(flowable: Flowable<T>, scheduler: Scheduler = Schedulers.io()): Flowable<T> =
        flowable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())

    /** Runs [flowable] on the IO scheduler and delivers on the main thread. */
    @JvmStatic
    fun <T> async(flowable: Flowable<T>): Flowable<T> =
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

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
