package app.currency

import locale.CurrencySetting
import settings.AppSettings

/** The labels the sidebar's language and currency rows show for the current choice. */
object ParamBuilder {

    /** The display name of the language in use (its code when the shop does not list it). */
    @JvmStatic
    fun getLanguageLabel(setting: CurrencySetting): String {
        val language = setting.getLanguage()
        return AppSettings.languageMap[language]?.get("display") ?: language
    }

    /** The code of the currency in use, e.g. "TWD". */
    @JvmStatic
    fun getCurrencyLabel(setting: CurrencySetting): String = setting.getCurrencyCode()
}
