package coroutines

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat

/** Each value's flow from [transform], one after another, flattened into one flow. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.flatMapFlow(transform: suspend (T) -> Flow<R>): Flow<R> = flatMapConcat(transform)
