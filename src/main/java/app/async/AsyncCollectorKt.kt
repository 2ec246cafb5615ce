package app.async

import app.fragment.AsyncCollector
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Starts [block] as one of the collector's steps, on [dispatcher]. */
fun AsyncCollector.collectOn(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit) =
    launchOn(dispatcher, block)
