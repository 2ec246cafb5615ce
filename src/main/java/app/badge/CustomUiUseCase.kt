package app.badge

import app.api.WebApiClient
import app.event.IdManager
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import settings.AppSettings
import u1.FeatureFlags2

/**
 * The custom UI steps of the welcome load: registers the install with the shop, notes whether a
 * member is logged in, and fetches and keeps the server-configured home and sidebar pages.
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

    private suspend fun save(screenType: CustomUIScreenType, pageType: CustomUIPageType?) {
        repo.getRemoteConfig(screenType, pageType)?.pages?.forEach { page -> repo.saveConfig(screenType, page) }
    }
}
