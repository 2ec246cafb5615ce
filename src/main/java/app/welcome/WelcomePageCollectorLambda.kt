/*
 * Adds a DataTaskCoroutine and then a RetailStoreChannelSaveCoroutine to the given collector, both
 * built on the same view model.
 */
package app.welcome

import app.fragment.AsyncCollector

class WelcomePageCollectorLambda(private val viewModel: WelcomePageViewModel2) :
        (AsyncCollector) -> Unit {

    override fun invoke(collectedAsync: AsyncCollector) {
        collectedAsync.add(DataTaskCoroutine(viewModel))
        collectedAsync.add(RetailStoreChannelSaveCoroutine(viewModel))
    }
}
