/*
 * Fetches the repository's available-language data in one job started through launchWith and
 * copies language, currency and sales-market settings into the stored preferences, then triggers
 * ad tracking. The steps run in a fixed order. The sales market is set first. The language block
 * runs only when every language field is present. The forced-default override comes after it, so
 * it wins over any auto-detected or saved language. Currency follows, and tracking is always last.
 */
package app.welcome

import java.util.HashSet
import settings.AppSettings
import tasks.launchWith
import ad.tracking.AdTrackingHelper
import app.fragment.AsyncCollector

class LanguageTaskLauncher(private val viewModel: WelcomePageViewModel2) : (AsyncCollector) -> Unit {
    override fun invoke(asyncCollector: AsyncCollector) {
        // The job is given the view model's error event from its event buffer, which launchWith
        // receives along with the block.
        asyncCollector.launchWith(viewModel.eventBuffer.errorEvent) {
            val repo = viewModel.repo
            val language = repo.getAvailableLanguage()
            val settingsHolder = repo.settingsHolder
            val data = language.availableData
            val marketSettings = data?.salesMarketSettings
            // The sales market is stored even when the language and currency blocks below are
            // skipped. A null salesMarket leaves the stored value as it was.
            if (marketSettings != null) {
                marketSettings.salesMarket?.let { settingsHolder.preferences.salesMarket = it }
            }
            // If any of these five fields is missing or empty, no language preference is written
            // here. Only the forced-default override further down can still change the current
            // language.
            if (data != null && !data.availableLanguages.isNullOrEmpty() && !data.defaultLanguage.isNullOrEmpty() && !data.preferredLanguages.isNullOrEmpty() && data.isEnableLanguage != null && data.isEnableAutoDetectLanguage != null) {
                val defaultLang = data.defaultLanguage ?: ""
                val available = data.availableLanguages ?: emptyList()
                val enable = data.isEnableLanguage ?: false
                val enableAuto = data.isEnableAutoDetectLanguage ?: false
                val pref = data.preferredLanguages ?: emptyList()
                val preferences = settingsHolder.preferences
                // Copying into a HashSet collapses any duplicate language codes sent by the
                // server.
                preferences.availableLanguages = HashSet(available)
                preferences.defaultLanguage = defaultLang
                preferences.isLanguageEnabled = enable

                // Fall back to the app's default language when the configured one is not supported
                val availableSet = preferences.availableLanguages
                // m holds only the supported languages that the server also lists. For example,
                // supported {en, de, fr} and available {en, de} with default "fr" gives an m
                // without "fr", so the app's own default is used.
                val m = AppSettings.supportedLanguages.filterKeys { it in availableSet }
                if (!m.containsKey(preferences.defaultLanguage)) {
                    preferences.defaultLanguage = settingsHolder.appSettings.defaultLanguage
                }

                var autoDetected = false
                // Auto-detection needs all four conditions: switching is enabled, the user has not
                // switched language themselves, the server allows auto-detect, and the default is
                // not forced.
                if (preferences.isLanguageSwitchEnabled() && !preferences.switchedKeys().contains("com.torlanix.app.switch.lang") && enableAuto && !settingsHolder.appSettings.isDefaultLanguageForced()) {
                    var targetLang = preferences.currentLanguage()
                    val languageSet = preferences.availableLanguages
                    val availableLangs = AppSettings.supportedLanguages.filterKeys { it in languageSet }
                    if (!availableLangs.containsKey(targetLang)) {
                        // For example, if the current language is "it" and is unavailable, and
                        // preferred is ["es", "de"] with only "de" available, the result is "de".
                        // If nothing matches, the default language is used.
                        targetLang = pref.find { availableLangs.containsKey(it) } ?: preferences.defaultLanguage
                    }
                    preferences.setCurrentLanguage(targetLang)
                    // This flag stops the reset below from overwriting the language just chosen.
                    autoDetected = true
                }

                // Keep the user's own language choice only while it is still supported
                val keepSavedLanguage = if (preferences.isLanguageSwitchEnabled() && preferences.switchedKeys().contains("com.torlanix.app.switch.lang")) {
                    val languageSet = preferences.availableLanguages
                    val availableLangs = AppSettings.supportedLanguages.filterKeys { it in languageSet }
                    availableLangs.containsKey(preferences.savedLanguage())
                } else {
                    false
                }
                // The current language is reset to the default unless auto-detection chose it or
                // the user's saved choice is still available.
                if (!keepSavedLanguage && !autoDetected) {
                    preferences.setCurrentLanguage(preferences.defaultLanguage)
                }
            }
            // This check does not depend on the server data, so a forced default applies even when
            // the language block was skipped.
            if (AppSettings.isDefaultLanguageForced()) {
                val preferences = settingsHolder.preferences
                preferences.setCurrentLanguage(preferences.defaultLanguage)
            }

           // preferredCurrency is not required here. Without it, the block still stores the switch
           // flag, the available currencies and the default.
           if (data != null && data.isSwitchCurrencyEnable != null && !data.availableCurrencies.isNullOrEmpty() && data.isEnableAutoDetectCurrency != null) {
               val preferences = settingsHolder.preferences
               preferences.isCurrencySwitchEnabled = data.isSwitchCurrencyEnable ?: false
               preferences.availableCurrencies = HashSet(data.availableCurrencies ?: emptyList())

               val marketSettings = data.salesMarketSettings
               // The sales currency becomes the default before the support check, so an
               // unsupported sales currency falls back to the app's default currency.
               marketSettings?.salesCurrency?.let { preferences.defaultCurrency = it }

               // Fall back to the app's default currency when the configured one is not supported
               val currencySet = preferences.availableCurrencies
               val m = AppSettings.getCurrencies().filterKeys { it in currencySet }
               if (!m.containsKey(preferences.defaultCurrency)) {
                   preferences.defaultCurrency = settingsHolder.appSettings.defaultCurrency
               }
               val enableAuto = data.isEnableAutoDetectCurrency ?: false
               val pref = data.preferredCurrency
               // selectedCurrency is changed only when the user has not switched currency and the
               // preferred currency is both supported and available. In every other case it stays
               // as it was.
               if (enableAuto && !preferences.switchedKeys().contains("com.torlanix.app.switch.base.currency") && pref != null) {
                   val availableCurrencySet = preferences.availableCurrencies
                   val currencies = AppSettings.getCurrencies().filterKeys { it in availableCurrencySet }
                   if (currencies[pref] != null) {
                       preferences.selectedCurrency = pref
                   }
               }
            }
           // Tracking runs after all the preference writes, whether or not any data arrived.
           AdTrackingHelper.track(repo.context)
        }
    }
}
