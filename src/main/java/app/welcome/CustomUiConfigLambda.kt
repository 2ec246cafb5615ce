package app.welcome

import app.fragment.AsyncCollector

/**
 * Loads the custom UI config.
 */
class CustomUiConfigLambda(
    /**
     * Outer class instance
     */
    private val scope: WelcomePageViewModel2,
) : (AsyncCollector) -> Unit {

    override fun invoke(collectedAsync: AsyncCollector) {
        // The load is launched on the collector rather than run inline in invoke.
        collectedAsync.launch {
            scope.customUiUseCase.getCustomUiConfig()
        }
    }
}
