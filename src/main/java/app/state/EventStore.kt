package app.state

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import livedata.LiveEvent

/**
 * Where the welcome tasks run and report: the dispatcher for their background work and an event
 * for the errors a task reports without stopping the load.
 */
class EventStore {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val errorEvent = LiveEvent<Throwable>()
}
