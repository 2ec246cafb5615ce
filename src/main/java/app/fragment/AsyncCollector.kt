package app.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Starts a group of welcome-load steps, each as its own deferred in [scope] on [context], and
 * keeps them in [deferreds] for the caller to await with [AsyncUtils.awaitResults]. A step's
 * failure never cancels its siblings or the load; when [breaking] is set, awaiting the group
 * throws that failure instead of returning it.
 */
class AsyncCollector private constructor(
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val breaking: Boolean,
    private val scope: CoroutineScope,
    private val parent: Job?,
) {
    val deferreds = ArrayList<Deferred<Unit>>()

    /** Starts [block] in the collector's own scope. */
    operator fun invoke(block: suspend CoroutineScope.() -> Unit) = invoke(scope, block)

    /** Starts [block] in [scope]. */
    operator fun invoke(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        val job = SupervisorJob(parent ?: scope.coroutineContext[Job])
        val deferred = scope.async(context + job, start, block)
        job.complete()
        deferreds.add(if (breaking) BreakingDeferred(deferred) else deferred)
    }

    /** Starts [block] on [item] in [scope]. */
    operator fun <T> invoke(scope: CoroutineScope, item: T, block: suspend (T) -> Unit) =
        invoke(scope) { block(item) }

    /** Starts [block], a step bound to [item] already, in [scope]. */
    operator fun invoke(scope: CoroutineScope, item: Any?, block: suspend () -> Unit) =
        invoke(scope) { block() }

    /** Starts [block] in the collector's own scope; the form the welcome tasks use. */
    fun launch(block: suspend CoroutineScope.() -> Unit) = invoke(scope, block)

    /** The same as [launch]. */
    fun run(block: suspend CoroutineScope.() -> Unit) = invoke(scope, block)

    /** The same as [launch]. */
    fun collect(block: suspend CoroutineScope.() -> Unit) = invoke(scope, block)

    /** Starts a task that takes the scope it runs in. */
    fun add(task: suspend (CoroutineScope) -> Unit) = invoke(scope) { task(this) }

    /** Starts [block] in the collector's own scope on [dispatcher]. */
    fun launchOn(dispatcher: CoroutineContext, block: suspend CoroutineScope.() -> Unit) =
        invoke(scope) { withContext(dispatcher, block) }

    /** A step whose failure ends the whole load when it is awaited. */
    class BreakingDeferred(deferred: Deferred<Unit>) : Deferred<Unit> by deferred

    companion object {
        /** A collector for steps of type [T]; every welcome step returns Unit. */
        operator fun <T> invoke(
            context: CoroutineContext,
            start: CoroutineStart,
            breaking: Boolean,
            scope: CoroutineScope,
            parent: Job?,
        ): AsyncCollector = AsyncCollector(context, start, breaking, scope, parent)
    }
}
