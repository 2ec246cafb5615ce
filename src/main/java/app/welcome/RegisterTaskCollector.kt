package app.welcome

import app.async.collectOn
import app.fragment.AsyncCollector

internal fun WelcomePageViewModel.registerTaskCollector(collector: AsyncCollector) {
    // Unlike remoteConfigTaskCollector, this runs on eventBuffer's dispatcher.
    collector.collectOn(eventBuffer.dispatcher) {
        executeRegisterTask()
    }
}
