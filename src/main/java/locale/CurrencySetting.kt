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

    fun setLanguage(language: String) {
        AppSettings.setLanguageCode(language)
    }

    /** The language e-mails fall back to: the current language. */
    fun getLanguageType(): String = getLanguage()

    val enabledLanguages: Set<String>
        get() = AppSettings.languageMap.keys

    val languageKeys: Set<String>
        get() = enabledLanguages

    /** Language switching is offered when the build lists more than one language. */
    val languageEnabled: Boolean
        get() = enabledLanguages.size > 1

    // --- currency ---

    /** The selected currency code; the build's base currency until another is chosen. */
    var currency: String
        get() = prefs.getString(KEY_CURRENCY, null) ?: AppSettings.getDefaultCurrency()
        set(value) {
            prefs.edit().putString(KEY_CURRENCY, value).apply()
        }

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

    val enabledCurrencyIds: Set<String>
        get() = AppSettings.getCurrencies().keys

    val currencyKeys: Set<String>
        get() = enabledCurrencyIds

    /** Currency switching is offered when the build lists more than one currency. */
    val isEnabled: Boolean
        get() = enabledCurrencyIds.size > 1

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
        private val RATE_MAP_TYPE = object : TypeToken<Map<String, Double>>() {}.type

        /** The delegated properties, in declaration order: [enabledEmailLocales]. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(CurrencySetting::enabledEmailLocales)
    }
}
