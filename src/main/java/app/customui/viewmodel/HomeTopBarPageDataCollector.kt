/*
 * Fetches the Home screen Header page data through the view model's use case and sets it as that
 * model's _pageData, which LiveData requires on the main thread. Any throwable keeps the previous
 * value and is logged only when logErrors is true.
 */
package app.customui.viewmodel

import logging.ErrorLogger
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType

class HomeTopBarPageDataCollector(
    private val viewModel: HomeTopBarViewModel,
    private val logErrors: Boolean
) {
    suspend fun collect() {
        try {
            viewModel._pageData.value = viewModel.useCase.getPageData(
                CustomUIScreenType.Home,
                CustomUIPageType.Header
            )
        } catch (th: Throwable) {
            if (logErrors) {
                ErrorLogger.log(th)
            }
        }
    }
}
