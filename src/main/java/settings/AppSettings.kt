package settings

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import app.event.AppContextHolder
import app.lazy.FeatureFlag
import com.torlanix.R
import i1.ApiEnvironment
import modules.MemberModuleType
import payment.PaymentMethodSetting
import payment.PaymentMethodType

/**
 * The shop build's settings: shop id, server host names and feature switches come from the app's
 * configuration resources (res/values/app_config.xml); what the app learns at run time (current
 * language, outer id, member) is kept in SharedPreferences. Callers reach the one object as
 * `AppSettings`, `instance`, `StringResolver`, `Current` or `Companion`.
 */
object AppSettings {

    private const val PREFS_NAME = "com.torlanix.app.settings"
    private const val KEY_LANGUAGE = "com.torlanix.app.settings.language"
    private const val KEY_OUTER_ID = "com.torlanix.app.settings.outerid"
    private const val KEY_HAS_OUTER_ID = "com.torlanix.app.settings.hasouterid"
    private const val KEY_MEMBER_ID = "com.torlanix.app.settings.memberid"
    private const val KEY_USER_ID = "com.torlanix.app.settings.userid"
    private const val KEY_PHONE = "com.torlanix.app.settings.phone"
    private const val KEY_S3_TASKS = "com.torlanix.app.settings.s3tasks"

    @JvmField
    val instance: AppSettings = this

    @JvmField
    val StringResolver: AppSettings = this

    @JvmField
    val stringResolver: AppSettings = this

    @JvmField
    val Current: AppSettings = this

    @JvmField
    val Companion: AppSettings = this

    /** The build's flavour code ("family" for the family shop build), read once. */
    @JvmField
    val familyFlag: lazyvalue.LazyValue<String> = lazyvalue.lazyValue { getFlavorCode() }

    /**
     * Set by the application in attachBaseContext; until then the app context holder's is used.
     */
    var appBaseContext: Context? = null

    private val context: Context
        get() = appBaseContext ?: AppContextHolder.context

    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun string(id: Int): String = context.resources.getString(id)

    /**
     * A shop host name: the build's value, unless the `shop.server.host` setting of the JVM that
     * runs the app names one server for every host (the start command and the tests point it at
     * the stand-in server on this machine).
     */
    private fun hostName(id: Int): String = System.getProperty("shop.server.host") ?: string(id)
    private fun int(id: Int): Int = context.resources.getInteger(id)
    private fun bool(id: Int): Boolean = context.resources.getBoolean(id)

    /** "code|name" entries -> code to {"display": name}, in resource order. */
    private fun nameMap(id: Int): Map<String, Map<String, String>> =
        context.resources.getStringArray(id).associate { entry ->
            val code = entry.substringBefore('|')
            code to mapOf("display" to entry.substringAfter('|', code))
        }

    // --- shop ---

    /**
     * The build's shop, unless the `shop.id` setting of the JVM that runs the app names another
     * (as `shop.server.host` names the server; tests run the app as the stand-in's second shop).
     */
    val shopId: Int
        @JvmName("shopIdValue") get() = System.getProperty("shop.id")?.toIntOrNull() ?: int(R.integer.config_shop_id)

    fun getShopId(): Int = shopId

    fun shopId(): Int = shopId

    /** The id the CMS keeps this app's pages under: the shop id. */
    fun getConfigId(): Int = shopId

    /** The argument the favourites query is sent with: the shop id. */
    fun getQueryArgument(): Int = shopId

    fun getMobileAppShopId(): Int = int(R.integer.config_mobile_app_shop_id)

    fun getLabelId(): Int = int(R.integer.config_label_id)

    fun getShopCode(): String = string(R.string.config_shop_code)

    /** The shop's Facebook app id. */
    fun getFbAppId(): String = string(R.string.config_facebook_app_id)

    /** Where Facebook share-dialog links start. */
    fun getFbShareUrlBase(): String = string(R.string.config_facebook_share_url_base)

    fun getBrandCode(): String = string(R.string.config_brand_code)

    fun getFlavorCode(): String = string(R.string.config_flavor_code)

    fun getShopChannel(): String = string(R.string.config_shop_channel)

    /** The source (channel) the app presents to the BFF API: the shop's channel. */
    fun currentSourceId(): String = getShopChannel()

    fun getAppId(): String = string(R.string.config_app_id)

    fun getAppToken(): String = string(R.string.config_app_token)

    fun getStoreName(): String = string(R.string.config_store_name)

    fun getStoreRegion(): String = string(R.string.config_store_region)

    fun getRegion(): String = getStoreRegion()

    fun getRegionCode(): String = getStoreRegion()

    fun getShopType(): ShopType = ShopType.valueOf(string(R.string.config_shop_type))

    fun getApiEnvironment(): ApiEnvironment = ApiEnvironment.valueOf(string(R.string.config_api_environment))

    val backInStockPreference: BackInStockPreference
        get() = BackInStockPreference(bool(R.bool.config_back_in_stock_enabled))

    fun getCartConfig(): Int = int(R.integer.config_cart_config)

    /** Whether a visitor may open the shopping cart without logging in. */
    fun isGuestCartAllowed(): Boolean = bool(R.bool.config_guest_cart_allowed)

    val censorLevel: Int
        get() = int(R.integer.config_censor_level)

    val defaultMainThemeColor: String
        get() = string(R.string.config_default_main_theme_color)

    val salePageInfoOption: String
        get() = string(R.string.config_sale_page_info_option)

    val extraQueryId: String
        get() = string(R.string.config_extra_query_id)

    val sidebarModules: List<String>
        get() = context.resources.getStringArray(R.array.config_sidebar_modules).toList()

    val brivaNorSections: List<String>?
        get() = context.resources.getStringArray(R.array.config_briva_nor_sections).toList()

    // --- app build ---

    fun getVersionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getAppVersion(): String = getVersionName()

    val appVersion: String
        @JvmName("appVersionValue") get() = getVersionName()

    fun getAppPackageName(): String = context.packageName

    /** Whether this build is handed out outside Google Play (updates come as an APK). */
    fun isNonGooglePlay(): Boolean = bool(R.bool.config_non_google_play)

    fun isDebugBuild(): Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun isDebugMode(): Boolean = isDebugBuild()

    fun isDev(): Boolean = bool(R.bool.config_dev)

    fun isStethoEnabled(): Boolean = bool(R.bool.config_stetho_enabled)

    // --- hosts ---

    fun getApiServerHostName(): String = hostName(R.string.config_api_server_host_name)

    fun getApi2ServerHostName(): String = hostName(R.string.config_api2_server_host_name)

    fun getCdnServerHostName(): String = hostName(R.string.config_cdn_server_host_name)

    fun getWebServerHostName(): String = hostName(R.string.config_web_server_host_name)

    fun getApi2Domain(): String = getApi2ServerHostName()

    fun getCdnDomain(): String = getCdnServerHostName()

    fun getWebDomain(): String = getWebServerHostName()

    fun getHost(): String = getWebServerHostName()

    fun host(): String = getWebServerHostName()

    fun getGraphqlHostName(): String = hostName(R.string.config_graphql_host_name)

    fun getECouponDomain(): String = hostName(R.string.config_ecoupon_domain)

    val trackDomain: String
        get() = hostName(R.string.config_track_domain)

    val appCdnDomain: String
        get() = hostName(R.string.config_app_cdn_domain)

    val cmsDomain: String
        get() = hostName(R.string.config_cms_domain)

    val appLoggerDomain: String
        get() = hostName(R.string.config_app_logger_domain)

    fun getShopDomain(): String = hostName(R.string.config_shop_domain)

    fun getAppDomain(): String = getShopDomain()

    fun domain(): String = getShopDomain()

    val defaultDomain: String
        get() = getShopDomain()

    val customDomain: String
        @JvmName("customDomainValue") get() = string(R.string.config_custom_domain)

    fun getCustomDomain(): String = customDomain

    fun hasCustomDomain(): Boolean = customDomain.isNotEmpty()

    fun isCustomDomainEnabled(): Boolean = bool(R.bool.config_custom_domain_enabled)

    // --- switches ---

    val isTrackEnabled: Boolean
        get() = bool(R.bool.config_track_enabled)

    fun isApi2Enabled(): Boolean = bool(R.bool.config_api2_enabled)

    /** The switches of app-wide services that the API clients read. */
    class FeatureSettings(val isAppLoggerEnabled: Boolean)

    fun getFeatureSettings(): FeatureSettings = FeatureSettings(bool(R.bool.config_app_logger_enabled))

    val isCmsEnabled: Boolean
        get() = bool(R.bool.config_cms_enabled)

    /** One third-party SDK's switch and its JSON configuration, as the build configures it. */
    class SdkSetting(val isEnabled: Boolean, val configJson: String?)

    /**
     * The setting of the third-party SDK named [type] ("type|enabled|config JSON" entries of
     * config_sdk_settings), or null when the build configures none.
     */
    fun getSdkSetting(type: String): SdkSetting? =
        context.resources.getStringArray(R.array.config_sdk_settings)
            .map { it.split('|', limit = 3) }
            .firstOrNull { it[0] == type }
            ?.let { SdkSetting(it.getOrNull(1).toBoolean(), it.getOrNull(2)?.takeIf { json -> json.isNotEmpty() }) }

    fun is2FAEnabled(): Boolean = bool(R.bool.config_2fa_enabled)

    fun isPersistedQueryEnabled(): Boolean = bool(R.bool.config_persisted_query_enabled)

    fun usePersistedQuery(): Boolean = isPersistedQueryEnabled()

    /**
     * Retail-store (PX) mode: the shop's home is the retail-store home with its channel tabs. The
     * build's switch, unless the `shop.retail.store` setting of the JVM that runs the app names
     * the mode of the shop that `shop.id` names (as that names the shop; tests run the app as the
     * stand-in's retail-store shop). The retail-store service ([isRetailStoreEnabled]) goes with it.
     */
    fun isPxEnabled(): Boolean = retailStoreMode() ?: bool(R.bool.config_px_enabled)

    fun isRetailStoreEnabled(): Boolean = retailStoreMode() ?: bool(R.bool.config_retail_store_enabled)

    private fun retailStoreMode(): Boolean? = System.getProperty("shop.retail.store")?.toBoolean()

    fun isMultiServiceEnabled(): Boolean = bool(R.bool.config_multi_service_enabled)

    fun hasPhysicalStore(): Boolean = bool(R.bool.config_physical_store)

    /** Whether the shop runs the retail-store service (the sidebar's service-type choice), as [isRetailStoreEnabled]. */
    fun hasRetailStores(): Boolean = isRetailStoreEnabled()

    val isWebMode: Boolean
        get() = bool(R.bool.config_web_mode)

    val isScreenshotAlertEnabled: Boolean
        get() = bool(R.bool.config_screenshot_alert_enabled)

    fun isLogoToggleEnabled(): Boolean = bool(R.bool.config_logo_toggle_enabled)

    fun isFloatingToolboxHidden(): Boolean = bool(R.bool.config_floating_toolbox_hidden)

    val exactSearchFeature: Boolean
        get() = bool(R.bool.config_exact_search)

    val preciseSearchEnabled: Boolean
        get() = bool(R.bool.config_precise_search)

    fun isPhoneRequired(): Boolean = bool(R.bool.config_phone_required)

    fun isDefaultLanguageForced(): Boolean = bool(R.bool.config_default_language_forced)

    fun isFanPageWebEnabled(): Boolean = bool(R.bool.config_fan_page_web_enabled)

    fun isCouponEnabled(): Boolean = bool(R.bool.config_coupon_enabled)

    val isBarcodeFeatureEnabled: Boolean
        get() = bool(R.bool.config_barcode_enabled)

    fun isBarcodeEnabled(): Boolean = isBarcodeFeatureEnabled

    val isForceEnabled: Boolean
        get() = bool(R.bool.config_barcode_force_enabled)

    fun isMemberCardEnabled(): Boolean = bool(R.bool.config_member_card_enabled)

    fun isMemberCardBarcodeEnabled(): Boolean = bool(R.bool.config_member_card_barcode_enabled)

    fun isFeatureEnabled(): Boolean = bool(R.bool.config_brivanor_feature_enabled)

    fun shouldAppendServiceType(): Boolean = bool(R.bool.config_append_service_type)

    /** Whether a category opens the retail-store category list; it goes with retail-store mode where the JVM's setting names that. */
    fun useNormeRioList(): Boolean = retailStoreMode() ?: bool(R.bool.config_norme_rio_list)

    fun isSkuSelectionRequired(): Boolean = bool(R.bool.config_sku_selection_required)

    fun isQuickAddToCartAllowed(): Boolean = bool(R.bool.config_quick_add_to_cart_allowed)

    val isGlobalPayReadyFeature: Boolean
        get() = bool(R.bool.config_global_pay_ready)

    fun isMonthYearPickerEnabled(): Boolean = bool(R.bool.config_month_year_picker)

    fun isNearbySortEnabled(): Boolean = bool(R.bool.config_nearby_sort)

    fun shouldAskLocationPermission(): Boolean = bool(R.bool.config_ask_location_permission)

    // --- member modules ---

    /** The page a member module links to: a fan page's id. */
    class ModulePageInfo(val pageId: String)

    /** The configured "name|title|page id" entry of the module, split; null when it is off. */
    private fun memberModule(type: MemberModuleType): List<String>? =
        context.resources.getStringArray(R.array.config_member_modules)
            .map { it.split('|') }
            .firstOrNull { it[0] == type.name }

    fun isModuleEnabled(type: MemberModuleType): Boolean = memberModule(type) != null

    fun hasModule(type: MemberModuleType): Boolean = isModuleEnabled(type)

    /** The retail-store delivery orders' pending-order reminder: goes with the mode, as [isPxEnabled]. */
    fun isTelriNexReminderEnabled(): Boolean = retailStoreMode() ?: bool(R.bool.config_telrinex_reminder_enabled)

    fun isMemberModule(type: MemberModuleType): Boolean = isModuleEnabled(type)

    fun isEnabled(type: MemberModuleType): Boolean = isModuleEnabled(type)

    @JvmStatic
    fun getInstance(): AppSettings = this

    /** Whether the shop shows staff board (ixrorix) works related to a sale page on its product page. */
    fun isEnabled(): Boolean = bool(R.bool.config_ixrorix_related_works_enabled)

    /** The module's title as the shop names it; "" when none is set. */
    fun getModuleTitle(type: MemberModuleType): String = memberModule(type)?.getOrNull(1) ?: ""

    fun getPageInfo(type: MemberModuleType): ModulePageInfo? =
        memberModule(type)?.getOrNull(2)?.let { ModulePageInfo(it) }

    // --- payments ---

    /** The app the payment method pays through; null when this build has none for it. */
    fun getPaymentConfig(type: PaymentMethodType): PaymentMethodSetting? =
        context.resources.getStringArray(R.array.config_payment_apps)
            .map { it.split('|') }
            .firstOrNull { it[0] == type.name }
            ?.let { PaymentMethodSetting(it[1], it[2].toInt(), it[3], it[4], it[5]) }

    /** As [getPaymentConfig], with empty values when this build has no app for the method. */
    fun getThirdPartyApp(type: PaymentMethodType): PaymentMethodSetting =
        getPaymentConfig(type) ?: PaymentMethodSetting("", 0, "", "", "")

    fun getPaymentMethodSetting(type: PaymentMethodType): PaymentMethodSetting = getThirdPartyApp(type)

    // --- language ---

    /** Language code to {"display": name}, in the order the picker shows them. */
    val languageMap: Map<String, Map<String, String>>
        get() = nameMap(R.array.config_languages)

    val supportedLanguages: Map<String, Map<String, String>>
        get() = languageMap

    val emailLocales: Map<String, Map<String, String>>
        get() = nameMap(R.array.config_email_locales)

    /** The e-mail languages, as [emailLocales], read once. */
    @JvmField
    val emailLanguages: FeatureFlag<Map<String, Map<String, String>>> = FeatureFlag { emailLocales }

    /** Whether the settings page links the service announcement, read once. */
    @JvmField
    val serviceAnnouncement: FeatureFlag<Boolean> = FeatureFlag { bool(R.bool.config_service_announcement) }

    /** The current language code; the configured default until another is stored. */
    fun getLanguageCode(): String =
        prefs.getString(KEY_LANGUAGE, null) ?: getDefaultLanguage()

    fun getDefaultLanguage(): String = string(R.string.config_default_language)

    fun setLanguageCode(code: String) {
        prefs.edit().putString(KEY_LANGUAGE, code).apply()
    }

    fun languageCode(): String = getLanguageCode()

    fun getLanguage(): String = getLanguageCode()

    fun resolve(): String = getLanguageCode()

    fun current(): String = getLanguageCode()

    val locale: String
        get() = getLanguageCode()

    /** The id the web API takes for the current language: its 1-based place in [languageMap]. */
    fun getLanguageId(): Int = languageMap.keys.indexOf(getLanguageCode()) + 1

    // --- currency ---

    /** The base currency of the shop's prices. */
    fun getDefaultCurrency(): String = string(R.string.config_default_currency)

    /** Currency code to the currency, in the order the picker shows them. */
    fun getCurrencies(): Map<String, Currency> =
        context.resources.getStringArray(R.array.config_currencies).associate { entry ->
            val code = entry.substringBefore('|')
            code to Currency(code, entry.substringAfter('|', code))
        }

    val currencyMapFlag: Map<String, Currency>
        get() = getCurrencies()

    // --- member ---

    fun getMemberId(): Int = prefs.getInt(KEY_MEMBER_ID, 0)

    fun getUserId(): String = prefs.getString(KEY_USER_ID, "") ?: ""

    fun getDefaultPhone(): String = prefs.getString(KEY_PHONE, "") ?: ""

    var hasOuterId: Boolean
        get() = prefs.getBoolean(KEY_HAS_OUTER_ID, false)
        set(value) {
            prefs.edit().putBoolean(KEY_HAS_OUTER_ID, value).apply()
        }

    fun setOuterId(outerId: String) {
        prefs.edit().putString(KEY_OUTER_ID, outerId).apply()
    }

    /** The AWS S3 task list of this run, as the welcome load read it. */
    var s3Tasks: List<Map<String, Any>> = emptyList()

    /** The AWS S3 task list as JSON, kept between launches. */
    object S3TaskPreferences {
        var tasksJson: String?
            get() = AppSettings.prefs.getString(KEY_S3_TASKS, null)
            set(value) {
                AppSettings.prefs.edit().putString(KEY_S3_TASKS, value).apply()
            }
    }

    val s3TaskPreferences: S3TaskPreferences
        get() = S3TaskPreferences
}
