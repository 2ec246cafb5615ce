/*
 * Fetches the custom UI configuration for a screen from a remote GraphQL query and stores single
 * pages of it in shared preferences. getRemoteConfig builds the query from the shop id, the
 * language code and the requested screen and page type. It runs the query on the IO dispatcher and
 * maps the response into a screen wrapper. saveConfig serializes one page with Gson and writes it
 * under a key chosen by the screen type and the page type.
 */
package app.badge

import android.content.Context
import api.AppClient
import com.apollographql.apollo.api.Input
import com.google.gson.Gson
import com.torlanix.data.model.customui.screen.CustomUIScreenWrapper
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery
import com.torlanix.graphql.api.type.ScreenType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.AppSettings
import prefs.CustomUIConfigPrefs
import app.fragment.getData

class CustomUIRepo(val context: Context, val customUIConfigPrefs: CustomUIConfigPrefs = CustomUIConfigPrefs(context)) {

    /**
     * Returns null when the response has no customUI. Otherwise every returned page goes through
     * CustomUIPageWrapper.from, and the response order is kept.
     */
    suspend fun getRemoteConfig(screenType: CustomUIScreenType, pageType: CustomUIPageType?): CustomUIScreenWrapper? {
        val dataQuery = Android_getCustomUIQuery(AppSettings.getShopId(), AppSettings.getLanguageCode(),
                ScreenType.safeValueOf(screenType.value), Input.fromNullable(pageType?.value))

        // Only the network call runs on the IO dispatcher. getData and the mapping run in the
        // caller's context after withContext returns.
        return withContext(Dispatchers.IO) { AppClient.INSTANCE.baseApi.queryCdn(dataQuery) }
                .getData<Android_getCustomUIQuery.Data>(null).customUI?.let {
                    CustomUIScreenWrapper(screenType = CustomUIScreenType.from(it.screenType),
                            apiVersion = it.apiVersion, pages = it.pages.toList().map { page -> CustomUIPageWrapper.from(page) })
                }
    }

    /**
     * Stores only Home footer or header pages and SideBar frequently-used pages, and ignores any
     * other combination. Each write replaces the previous JSON under that key, and apply() writes
     * to disk asynchronously.
     */
    fun saveConfig(screenType: CustomUIScreenType, page: CustomUIPageWrapper) {
        when (screenType) {
            CustomUIScreenType.Home -> {
                if (page.pageType == CustomUIPageType.Footer) {
                    customUIConfigPrefs.preferences.edit()
                            .putString("com.torlanix.custom.ui.config.home.footer", Gson().toJson(page)).apply()
                } else if (page.pageType == CustomUIPageType.Header) {
                    customUIConfigPrefs.preferences.edit()
                            .putString("com.torlanix.custom.ui.config.home.header", Gson().toJson(page)).apply()
                }
            }
            CustomUIScreenType.SideBar -> {
                if (page.pageType == CustomUIPageType.FrequentlyUsed) {
                    customUIConfigPrefs.preferences.edit()
                            .putString("com.torlanix.custom.ui.config.side.bar.frequently.used", Gson().toJson(page)).apply()
                }
            }
            else -> {}
        }
    }
}
