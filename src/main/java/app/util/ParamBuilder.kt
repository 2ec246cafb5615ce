package app.util

import locale.CurrencySetting
import settings.AppSettings

/** Display texts for locale settings. */
object ParamBuilder {

    /** The display name of the e-mail language [langType] (its code when the shop lists no name). */
    @JvmStatic
    fun getDisplayName(setting: CurrencySetting, langType: String): String =
        AppSettings.emailLocales[langType]?.get("display") ?: langType
}
