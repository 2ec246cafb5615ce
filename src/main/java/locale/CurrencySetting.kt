package locale

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import settings.AppSettings

/**
 * The user's language and currency: the current language (kept by [AppSettings]), the selected
 * currency and the exchange rates from the base currency (kept in SharedPreferences), and which
 * languages, e-mail languages and currencies the shop build offers.
 */
class CurrencySetting(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The e-mail languages offered: every one the shop build lists. */
    @JvmField
    val languagesDelegate: ReadOnlyProperty<CurrencySetting, Set<String>> =
        ReadOnlyProperty { _, _ -> AppSettings.emailLocales.keys }

    val enabledEmailLocales: Set<String> by languagesDelegate

    // --- language ---

    fun getLanguage(): String = AppSettings.getLanguageCode()

    /** The user's own choice: kept over the shop's auto-detected language while the shop offers it. */
    fun setLanguage(language: String) {
        setCurrentLanguage(language)
        switched(KEY_SWITCH_LANGUAGE)
    }

    fun currentLanguage(): String = getLanguage()

    fun setCurrentLanguage(language: String) {
        AppSettings.setLanguageCode(language)
    }

    /** The language the user chose by hand (the current one). */
    fun savedLanguage(): String = getLanguage()

    /** The language e-mails fall back to: the current language. */
    fun getLanguageType(): String = getLanguage()

    /** The build's languages that the shop offers. */
    val enabledLanguages: Set<String>
        get() = AppSettings.languageMap.keys.filterTo(LinkedHashSet()) { it in availableLanguages }

    val languageKeys: Set<String>
        get() = enabledLanguages

    /** Language switching is offered when the build lists more than one language. */
    val languageEnabled: Boolean
        get() = isLanguageEnabled && enabledLanguages.size > 1

    // --- what the shop offers, from the welcome load (the build's values until it answers) ---

    var salesMarket: String
        get() = prefs.getString(KEY_SALES_MARKET, null) ?: AppSettings.getStoreRegion()
        set(value) = prefs.edit().putString(KEY_SALES_MARKET, value).apply()

    var availableLanguages: Set<String>
        get() = prefs.getStringSet(KEY_LANGUAGES, null) ?: AppSettings.languageMap.keys
        set(value) = prefs.edit().putStringSet(KEY_LANGUAGES, value).apply()

    var defaultLanguage: String
        get() = prefs.getString(KEY_DEFAULT_LANGUAGE, null) ?: AppSettings.getDefaultLanguage()
        set(value) = prefs.edit().putString(KEY_DEFAULT_LANGUAGE, value).apply()

    var isLanguageEnabled: Boolean
        get() = prefs.getBoolean(KEY_LANGUAGE_ENABLED, true)
        set(value) = prefs.edit().putBoolean(KEY_LANGUAGE_ENABLED, value).apply()

    fun isLanguageSwitchEnabled(): Boolean = isLanguageEnabled

    var isCurrencySwitchEnabled: Boolean
        get() = prefs.getBoolean(KEY_CURRENCY_ENABLED, true)
        set(value) = prefs.edit().putBoolean(KEY_CURRENCY_ENABLED, value).apply()

    var availableCurrencies: Set<String>
        get() = prefs.getStringSet(KEY_CURRENCIES, null) ?: AppSettings.getCurrencies().keys
        set(value) = prefs.edit().putStringSet(KEY_CURRENCIES, value).apply()

    var defaultCurrency: String
        get() = prefs.getString(KEY_DEFAULT_CURRENCY, null) ?: AppSettings.getDefaultCurrency()
        set(value) = prefs.edit().putString(KEY_DEFAULT_CURRENCY, value).apply()

    /** The keys of the settings the user switched by hand (language, currency). */
    fun switchedKeys(): Set<String> = prefs.getStringSet(KEY_SWITCHED, null) ?: emptySet()

    private fun switched(key: String) {
        prefs.edit().putStringSet(KEY_SWITCHED, switchedKeys() + key).apply()
    }

    // --- currency ---

    /** The currency the user chose by hand; the shop's default currency until one is chosen or detected. */
    var currency: String
        get() = selectedCurrency
        set(value) {
            selectedCurrency = value
            switched(KEY_SWITCH_CURRENCY)
        }

    /** The selected currency code. */
    var selectedCurrency: String
        get() = prefs.getString(KEY_CURRENCY, null) ?: defaultCurrency
        set(value) = prefs.edit().putString(KEY_CURRENCY, value).apply()

    fun getCurrentCurrency(): String = currency

    fun currentCurrency(): String = currency

    fun selectedCurrency(): String = currency

    fun getCurrencyCode(): String = currency

    /** The selected currency's name as the shopper sees it: its code (such as TWD). */
    fun currencyName(): String = currency

    fun isBaseCurrency(): Boolean = currency == AppSettings.getDefaultCurrency()

    /** The symbol of the selected currency, e.g. "NT$"; "" when the build does not list it. */
    fun getCurrencyUnit(): String = AppSettings.getCurrencies()[currency]?.getSymbol() ?: ""

    /** The country of the shop's sales market. */
    fun getCountryCode(): String = AppSettings.getStoreRegion()

    /** The build's currencies that the shop offers. */
    val enabledCurrencyIds: Set<String>
        get() = AppSettings.getCurrencies().keys.filterTo(LinkedHashSet()) { it in availableCurrencies }

    val currencyKeys: Set<String>
        get() = enabledCurrencyIds

    /** Currency switching is offered when the build lists more than one currency. */
    val isEnabled: Boolean
        get() = isCurrencySwitchEnabled && enabledCurrencyIds.size > 1

    /** Currency code to its rate from the base currency, as last loaded. */
    var currencyRateMap: Map<String, Double>
        get() = prefs.getString(KEY_RATES, null)
            ?.let { Gson().fromJson<Map<String, Double>>(it, RATE_MAP_TYPE) }
            ?: emptyMap()
        set(value) {
            prefs.edit().putString(KEY_RATES, Gson().toJson(value)).apply()
        }

    /** How many units of [currencyCode] one unit of the base currency buys; 1 when unknown. */
    fun exchangeRate(currencyCode: String): BigDecimal =
        currencyRateMap[currencyCode]?.let { BigDecimal.valueOf(it) } ?: BigDecimal.ONE

    companion object {
        private const val PREFS_NAME = "com.torlanix.locale.currency"
        private const val KEY_CURRENCY = "com.torlanix.locale.currency.selected"
        private const val KEY_RATES = "com.torlanix.locale.currency.rates"
        private const val KEY_SALES_MARKET = "com.torlanix.locale.sales.market"
        private const val KEY_LANGUAGES = "com.torlanix.locale.languages"
        private const val KEY_DEFAULT_LANGUAGE = "com.torlanix.locale.default.language"
        private const val KEY_LANGUAGE_ENABLED = "com.torlanix.locale.language.enabled"
        private const val KEY_CURRENCIES = "com.torlanix.locale.currencies"
        private const val KEY_DEFAULT_CURRENCY = "com.torlanix.locale.default.currency"
        private const val KEY_CURRENCY_ENABLED = "com.torlanix.locale.currency.enabled"
        private const val KEY_SWITCHED = "com.torlanix.locale.switched"
        private const val KEY_SWITCH_LANGUAGE = "com.torlanix.app.switch.lang"
        private const val KEY_SWITCH_CURRENCY = "com.torlanix.app.switch.base.currency"
        private val RATE_MAP_TYPE = object : TypeToken<Map<String, Double>>() {}.type

        /** The delegated properties, in declaration order: [enabledEmailLocales]. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(CurrencySetting::enabledEmailLocales)
    }
}
