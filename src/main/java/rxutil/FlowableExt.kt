package rxutil

import api.ApiCallExecutor
import io.reactivex.Flowable

/**
 * Runs an API stream off the main thread and delivers it on the main thread. [callName] names the
 * call for the reader of the call site; it does not change the stream.
 */
fun <T> Flowable<T>.composeFlowable(callName: String): Flowable<T> = ApiCallExecutor.execute(this)
