package tracking

import locale.CurrencySetting

/** The labels of the settings screens' switch events: the setting that was switched to. */
object ParamBuilder {

    @JvmStatic
    fun currencyParam(setting: CurrencySetting): String = "currency=" + setting.currency

    @JvmStatic
    fun langParam(setting: CurrencySetting): String = "lang=" + setting.getLanguage()

    /** The app language with the chosen e-mail language. */
    @JvmStatic
    fun emailLangParam(setting: CurrencySetting, emailLang: String): String =
        "lang=" + setting.getLanguage() + ",emailLang=" + emailLang
}
