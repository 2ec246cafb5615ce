package common

import api.ApiCallExecutor
import io.reactivex.FlowableTransformer

/**
 * Scheduler helpers for API calls used with compose().
 */
object RxUtils {

    /** Makes the call on the IO scheduler and delivers its result on the main thread. */
    @JvmStatic
    fun <T> schedulersHandling(): FlowableTransformer<T, T> =
        FlowableTransformer { upstream -> ApiCallExecutor.execute(upstream) }
}
