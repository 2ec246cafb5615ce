package locale

import android.content.Context
import settings.AppSettings

/**
 * The language and currency settings the welcome load's language task writes: the user's and the
 * shop's ([preferences]) and the build's defaults ([appSettings]).
 */
class LocaleSettingsHolder(context: Context) {

    val preferences = CurrencySetting(context)

    val appSettings = BuildLocale

    /** The build's default language and currency. */
    object BuildLocale {
        val defaultLanguage: String
            get() = AppSettings.getDefaultLanguage()

        val defaultCurrency: String
            get() = AppSettings.getDefaultCurrency()

        fun isDefaultLanguageForced(): Boolean = AppSettings.isDefaultLanguageForced()
    }
}
