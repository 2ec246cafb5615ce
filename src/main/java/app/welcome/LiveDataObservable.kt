package app.welcome

import android.app.Application
import android.content.Context
import app.api.QueryCdnCoroutine
import app.api.WebApiClient
import app.event.IdManager
import cms.CmsPxEntry
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.welcome.AppNotification
import com.torlanix.data.model.welcome.AppVersion
import com.torlanix.data.model.welcome.ShopLocalize
import com.torlanix.data.model.welcome.WelcomeData
import com.torlanix.data.model.welcome.AvailableLanguage
import com.torlanix.data.model.welcome.CensorInfo
import com.torlanix.data.model.welcome.CurrencyRate
import com.torlanix.data.model.welcome.NonGooglePlayInfo
import com.torlanix.data.model.welcome.RemoteConfig
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.retrofit.TorlaNixApiClient
import app.member.store.MemberPreferences
import locale.CurrencySetting
import locale.LocaleSettingsHolder
import shopinfo.ShopInfoPreferences
import com.torlanix.graphql.api.Android_getAppInfoQuery
import di.ActivityLifecycleTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import settings.AppSettings

/**
 * The welcome screen's data: the shop's start-up answers from the web API and the CDN, and where
 * the load keeps them (the "com.torlanix.welcome" preferences).
 */
class LiveDataObservable(val context: Context) {

    /** Whether the app was in the foreground when the version was asked for. */
    var isForeground = false

    val lifecycleTracker = ActivityLifecycleTracker(context.applicationContext as Application)

    /** The member zone is part of this shop build. */
    val memberEnabled: Boolean
        get() = AppSettings.isFeatureEnabled()

    /** The app's store info, once fetched. */
    var appInfo: Android_getAppInfoQuery.AppInfo? = null

    private val preferences = context.getSharedPreferences("com.torlanix.welcome", Context.MODE_PRIVATE)

    private val shopId: Int
        get() = AppSettings.getShopId()

    suspend fun getAppNotification(): AppNotification = WebApiClient.getAppNotification(shopId)

    suspend fun fetchLocalize(): ShopLocalize {
        val reply = WebApiClient.getShopLocalize(shopId)
        return success(reply, reply.Data)
    }

    fun setLocalize(localize: ShopLocalize) {
        preferences.edit()
            .putString("com.torlanix.welcome.localize.language", localize.Language)
            .putString("com.torlanix.welcome.localize.currency", localize.Currency)
            .apply()
    }

    /** The app's label id (its push label), read on [dispatcher]. */
    suspend fun loadLabel(dispatcher: CoroutineDispatcher): Int = withContext(dispatcher) { AppSettings.getLabelId() }

    /** Reads the install's stored ids; the first start stores its new GUID here. */
    suspend fun loadLocalData() {
        IdManager().guid
    }

    suspend fun fetchSummaries() {
        val reply = WebApiClient.getShopSummary(shopId)
        val summary = success(reply, reply.Data)
        // Where the member card (the shop's card name) and untitled custom pages read it.
        ShopInfoPreferences(context).prefs.edit().putString("com.torlanix.shopinfo.key", summary.ShopName).apply()
    }

    /** Reports that this install opened the app. */
    val UploadonState: suspend (LiveDataObservable) -> Unit = { repo ->
        val reply = WebApiClient.uploadOnState(repo.shopId, IdManager().guid, repo.isForeground)
        success(reply, Unit)
    }

    /** The shop's start-up data: contract, static settings, CMS state and invite code. */
    suspend fun fetchWelcomeData(): WelcomeData {
        val reply = WebApiClient.getWelcomeData(shopId)
        return success(reply, reply.Data)
    }

    /** The language and currency settings the language task writes. */
    val settingsHolder = LocaleSettingsHolder(context)

    val currencySetting: CurrencySetting
        get() = settingsHolder.preferences

    val memberPreferences = MemberPreferences(context)

    suspend fun getAvailableLanguage(): AvailableLanguage {
        val reply = WebApiClient.getAvailableLanguage(shopId)
        return success(reply, reply.Data)
    }

    suspend fun loadS3Tasks(): List<Map<String, Any>> {
        val reply = WebApiClient.getS3Tasks(shopId)
        return success(reply, reply.Data)
    }

    suspend fun loadCurrencyRates(): List<CurrencyRate> {
        val reply = WebApiClient.getCurrencyRates(shopId)
        return success(reply, reply.Data)
    }

    suspend fun loadNonGooglePlayInfo(): NonGooglePlayInfo {
        val reply = WebApiClient.getNonGooglePlayInfo(shopId)
        return success(reply, reply.Data)
    }

    suspend fun loadCensorInfo(): CensorInfo {
        val reply = WebApiClient.getCensorInfo(shopId)
        return success(reply, reply.Data)
    }

    suspend fun fetchRemoteConfig(): RemoteConfig {
        val reply = WebApiClient.getRemoteConfig(shopId)
        return success(reply, reply.Data)
    }

    /** The login status of the member this install holds: "Logout" when the shop ended its login. */
    suspend fun loadLoginStatus(): String {
        val reply = WebApiClient.getLoginStatus(shopId, IdManager().cid)
        return success(reply, reply.Data)
    }

    /** The logged-in member's data (called on a background thread). */
    fun loadMemberData(): VipMemberDataRoot = TorlaNixApiClient.getVipInfo(shopId, true).blockingFirst()

    /** The logged-in member's data items for the member card [cardId] (called on a background thread). */
    fun loadMemberItems(cardId: Int): VipMemberItemData = TorlaNixApiClient.getVipMemberItem(
        shopId, IdManager().cid, cardId, memberPreferences.preferences.getString("com.login.member.access.token", "")
    ).blockingFirst()

    /** The shop's retail-store channel pages; empty when it has none. */
    suspend fun fetchRetailStoreChannels(): List<CmsPxEntry> {
        val reply = WebApiClient.getRetailStoreChannelList(shopId)
        return success(reply, reply.Data ?: emptyList())
    }

    suspend fun fetchConfig() {
        appInfo = QueryCdnCoroutine(Android_getAppInfoQuery(shopId)).data?.appInfo
    }

    /** Keeps when the shop's data last changed. */
    suspend fun requestUpdateTime(scope: CoroutineScope) {
        val version = appVersion(scope)
        preferences.edit().putLong("com.torlanix.welcome.data.update.time", version.DataUpdateTime).apply()
    }

    /** Keeps the shop's newest app version and whether it must be installed. */
    suspend fun requestUpdateVersion(scope: CoroutineScope) {
        val version = appVersion(scope)
        preferences.edit()
            .putString("com.torlanix.welcome.latest.version", version.Version)
            .putBoolean("com.torlanix.welcome.force.update", version.IsForceUpdate)
            .apply()
    }

    private suspend fun appVersion(scope: CoroutineScope): AppVersion {
        scope.ensureActive()
        val reply = WebApiClient.getAppVersion(shopId, "Android", isForeground)
        return success(reply, reply.Data)
    }

    /** The reply's data when its return code is API0001; otherwise the code as the error. */
    private fun <T> success(reply: ReturnCode, data: T?): T {
        if (reply.ReturnCode != "API0001" || data == null) {
            throw DisplayCodeException(reply.ReturnCode ?: "", reply.Message)
        }
        return data
    }
}
