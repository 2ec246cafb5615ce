package app.fragment

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Threading of background work for screens.
 */
object AsyncUtils {

    /** Runs [flowable] on [scheduler] (IO by default) and delivers on the main thread. */
    @JvmStatic
    @JvmOverloads
    fun <T : Any> schedule(flowable: Flowable<T>, scheduler: Scheduler = Schedulers.io()): Flowable<T> =
        flowable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
}
