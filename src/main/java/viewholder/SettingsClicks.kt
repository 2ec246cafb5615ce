package viewholder

import notify.setting.SettingsAdapter

/**
 * Which settings action a tapped row asks for, by the row's type (see the items of
 * app.settings.items): the push switches 1-5, the e-mail switches 7-9, the SMS switch 20, the
 * two-line entries 12-15, the one-line entries 16-19, the e-mail language 21, the update check 22.
 */
internal object SettingsClicks {

    fun dispatch(type: Int, listener: SettingsAdapter.SettingsListener) {
        when (type) {
            1 -> listener.onLanguageClick()
            2 -> listener.onTelriNexClick()
            3 -> listener.onSmsClick()
            4 -> listener.onRateClick()
            5 -> listener.onRefereeClick()
            7 -> listener.onFeedbackClick()
            8 -> listener.onBindManClick()
            9 -> listener.onPromotionClick()
            20 -> listener.onPriceDropClick()
            12, 15 -> listener.onPrivacyClick()
            13 -> listener.onAboutClick()
            16 -> listener.onNotificationClick()
            17 -> listener.onTermsClick()
            18 -> listener.onVersionClick()
            19 -> listener.onEmailClick()
            21 -> listener.onHelpClick()
            22 -> listener.onIxroRixClick()
        }
    }
}
