/*
 * Runs executeRemoteConfigTask through the collector's plain collect call.
 */
package app.welcome

import app.fragment.AsyncCollector

internal fun WelcomePageViewModel.remoteConfigTaskCollector(collector: AsyncCollector) {
    collector.collect {
        executeRemoteConfigTask()
    }
}
