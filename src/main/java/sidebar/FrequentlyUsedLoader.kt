package sidebar

import logging.ErrorLogger
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the sidebar's frequently-used shortcuts (custom UI page SideBar / FrequentlyUsed) into
 * [viewModel]. On failure the shortcuts shown stay, and the error is logged when [logErrors] is
 * set; [onLoaded], when given, runs after a successful load.
 */
class FrequentlyUsedLoader(
    private val logErrors: Boolean,
    private val onLoaded: (() -> Unit)?,
    private val viewModel: FrequentlyUsedViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.pageData.value = viewModel.useCase.getPageData(
                CustomUIScreenType.SideBar,
                CustomUIPageType.FrequentlyUsed
            )
            onLoaded?.invoke()
        } catch (th: Throwable) {
            if (logErrors) {
                ErrorLogger.log(th)
            }
        }
    }
}
