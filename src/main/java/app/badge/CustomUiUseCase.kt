package app.badge

import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType

/**
 * Reads the server-configured custom UI (GraphQL Android_getCustomUI) through [repo]: one page's
 * data for the bars and the frequently-used area, or the whole home screen, whose pages the
 * welcome flow saves as the stored configuration.
 */
class CustomUiUseCase(val repo: CustomUIRepo) {

    /**
     * The data of [pageType] on [screenType]; null when the server has no such screen or page.
     * Errors of the request are thrown to the caller.
     */
    suspend fun getPageData(screenType: CustomUIScreenType, pageType: CustomUIPageType): CustomUIPageDataWrapper? {
        return repo.getRemoteConfig(screenType, pageType)
            ?.pages
            ?.firstOrNull { it.pageType == pageType }
            ?.toPageData()
    }

    /** Fetches the home screen's custom UI (all its pages) and saves each page. */
    suspend fun getCustomUiConfig() {
        repo.getRemoteConfig(CustomUIScreenType.Home, null)?.pages?.forEach {
            repo.saveConfig(CustomUIScreenType.Home, it)
        }
    }
}
