package rx

import io.reactivex.subscribers.DisposableSubscriber
import logging.ErrorLogger

/**
 * Subscribers for Flowables whose work is done in their operators (doOnNext and the like): the
 * values are dropped and an error is logged.
 */
object RxSubscribers {
    @JvmStatic
    fun <T> create(): DisposableSubscriber<T> = object : DisposableSubscriber<T>() {
        override fun onNext(t: T) {
        }

        override fun onError(t: Throwable) {
            ErrorLogger.log(t)
        }

        override fun onComplete() {
        }
    }
}
