package rxutils

import api.ApiCallExecutor
import io.reactivex.Flowable

/**
 * Runs an API stream's request on the IO scheduler and delivers it on the main thread (see
 * [ApiCallExecutor]).
 */
object RxSchedulers {
    @JvmStatic
    fun <T> applySchedulers(flowable: Flowable<T>): Flowable<T> = ApiCallExecutor.applySchedulers(flowable)
}
