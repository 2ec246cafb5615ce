package app.coroutine

import app.fragment.AsyncCollector
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** Starts welcome steps on a given dispatcher. */
object AsyncLauncher {

    /** Starts [block] in [collector] on [dispatcher]. */
    fun launchWith(collector: AsyncCollector, dispatcher: CoroutineContext, block: suspend CoroutineScope.() -> Unit) =
        collector.launchOn(dispatcher, block)
}
