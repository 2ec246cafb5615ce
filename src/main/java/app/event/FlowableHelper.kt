package app.event

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Prepares a service call for the screen: the call runs on the IO scheduler and answers on the
 * main thread. The description names the call (as a null check would) when it gives no flowable.
 */
object FlowableHelper {
    @JvmStatic
    fun <T : Any> prepare(source: Flowable<T>?, description: String): Flowable<T> {
        requireNotNull(source) { description }
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
