/*
 * Fetches the Home screen Footer page data through the bottom navigation model's use case and sets
 * it as _pageData, which must happen on the main thread. Failures keep the previous value and are
 * logged only when logErrors is true.
 */
package app.customui.viewmodel

import logging.ErrorLogger
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType

class NavigationPageDataCollector(
    private val viewModel: BottomNavigationViewModel,
    private val logErrors: Boolean
) {
    suspend fun collect() {
        try {
            viewModel._pageData.value = viewModel.useCase.getPageData(
                CustomUIScreenType.Home,
                CustomUIPageType.Footer
            )
        } catch (th: Throwable) {
            if (logErrors) {
                ErrorLogger.log(th)
            }
        }
    }
}
