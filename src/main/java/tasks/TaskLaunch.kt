package tasks

import app.fragment.AsyncCollector
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import livedata.LiveEvent

/**
 * Starts [block] in the collector as a welcome step whose failure doesn't fail the step: it is
 * posted to [errorEvent], and the load goes on.
 */
fun AsyncCollector.launchWith(errorEvent: LiveEvent<Throwable>, block: suspend CoroutineScope.() -> Unit) = launch {
    try {
        block()
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (error: Throwable) {
        errorEvent.postValue(error)
    }
}
