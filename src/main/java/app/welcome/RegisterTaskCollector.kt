package app.welcome

import app.async.collectOn
import app.fragment.AsyncCollector

internal fun WelcomePageViewModel.registerTaskCollector(collector: AsyncCollector) {
    // Unlike remoteConfigTaskCollector, this runs on dispatcherProvider's dispatcher.
    collector.collectOn(dispatcherProvider.dispatcher) {
        executeRegisterTask()
    }
}
