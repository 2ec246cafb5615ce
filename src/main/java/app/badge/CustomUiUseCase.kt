package app.badge

import app.api.WebApiClient
import app.event.IdManager
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import settings.AppSettings
import u1.FeatureFlags2

/**
 * The server-configured custom UI (GraphQL Android_getCustomUI, through [repo]) and the welcome
 * load's custom UI steps: registers the install with the shop, notes whether a member is logged
 * in, fetches and keeps the home and sidebar pages, and reads one page's data for the bars.
 */
class CustomUiUseCase(val repo: CustomUIRepo) {

    private var memberLoggedIn = false

    /** Registers this install with the shop, with the build's censor level. */
    suspend fun registerCustomer(censorLevel: Int) {
        val reply = WebApiClient.registerCustomer(AppSettings.getShopId(), IdManager().guid, censorLevel)
        if (reply.ReturnCode != "API0001") {
            throw DisplayCodeException(reply.ReturnCode ?: "", reply.Message)
        }
    }

    /** Notes whether a member is logged in; [getMemberStatus] answers from it. */
    suspend fun checkMemberLogin() {
        memberLoggedIn = FeatureFlags2.isLoggedIn()
    }

    suspend fun getMemberStatus(): Boolean = memberLoggedIn

    /** Fetches the home screen's pages and keeps its header and footer. */
    suspend fun fetchCustomUi() {
        save(CustomUIScreenType.Home, null)
    }

    /** Fetches the sidebar's frequently-used page and keeps it. */
    suspend fun getCustomUiConfig() {
        save(CustomUIScreenType.SideBar, CustomUIPageType.FrequentlyUsed)
    }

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

    private suspend fun save(screenType: CustomUIScreenType, pageType: CustomUIPageType?) {
        repo.getRemoteConfig(screenType, pageType)?.pages?.forEach { page -> repo.saveConfig(screenType, page) }
    }
}
