package api

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs an API call off the main thread: the request is made on the IO scheduler and its result is
 * delivered on the main thread. The call sites name the same step execute, setup, wrap, schedule
 * or applySchedulers.
 */
object ApiCallExecutor {

    /** Subscribes [flowable] on the IO scheduler and observes it on the main thread. */
    @JvmStatic
    fun <T> execute(flowable: Flowable<T>): Flowable<T> {
        return flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** Same as [execute]. */
    @JvmStatic
    fun <T> setup(flowable: Flowable<T>): Flowable<T> = execute(flowable)

    /** Same as [execute]. */
    @JvmStatic
    fun <T> wrap(flowable: Flowable<T>): Flowable<T> = execute(flowable)

    /** Same as [execute]. */
    @JvmStatic
    fun <T> schedule(flowable: Flowable<T>): Flowable<T> = execute(flowable)

    /** Same as [execute]. */
    @JvmStatic
    fun <T> applySchedulers(flowable: Flowable<T>): Flowable<T> = execute(flowable)
}
