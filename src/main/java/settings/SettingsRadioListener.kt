/*
 * Handles radio group changes for four settings screens with one listener class. Each constructor
 * stores its fragment and a type code, and onCheckedChanged uses that code to pick a handler,
 * which casts the fragment back to its class. The pickup handler only switches the display mode.
 * The currency, email language and app language handlers act only when the choice differs from the
 * stored value. They then save it, log an analytics event, and either relaunch the app or send the
 * new email settings to the server.
 */
package settings

import android.widget.RadioButton
import android.widget.RadioGroup
import app.analytics.AnalyticsTracker
import res.StringRes
import app.event.ViewIds
import app.navigation.AppRoutes
import com.torlanix.data.model.notify.EmailNotificationData
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupMainFragment
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.switchlang.SwitchLangFragment
import ad.tracking.AdTrackingHelper
import vh.ApiTransformer
import settings.AppSettings
import locale.CurrencySetting
import observer.EmailSettingObserver
import sidebar.SessionState
import tracking.ParamBuilder

class SettingsRadioListener : RadioGroup.OnCheckedChangeListener {

    constructor(fragment: SwitchCurrencyFragment) {
        this.fragment = fragment
        type = 1
    }

    constructor(fragment: SwitchEmailLangFragment) {
        this.fragment = fragment
        type = 2
    }

    constructor(fragment: SwitchLangFragment) {
        this.fragment = fragment
        type = 3
    }

    constructor(fragment: RetailStorePickupMainFragment) {
        this.fragment = fragment
        type = 0
    }

    // Tells which kind of fragment this listener was created for
    private val type: Int
    /**
     * Holds whichever fragment was passed in. Each handler casts it to the class that matches
     * type, so the two fields must stay consistent.
     */
    private val fragment: Any

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The else branch handles code 3, which only the SwitchLangFragment constructor sets.
        when (type) {
            0 -> onRetailStoreCheckedChanged(checkedId)
            1 -> onCurrencyCheckedChanged(group, checkedId)
            2 -> onEmailLangCheckedChanged(group, checkedId)
            else -> onLangCheckedChanged(group, checkedId)
        }
    }

    private fun onRetailStoreCheckedChanged(checkedId: Int) {
        // Only the store-name button selects Name; any other id, including -1 when the group is
        // cleared, selects Area.
        val mode = if (checkedId == ViewIds.retail_store_pickup_switch_store_name) {
            RetailStorePickupMainFragment.PickupMode.Name
        } else {
            RetailStorePickupMainFragment.PickupMode.Area
        }
        (fragment as RetailStorePickupMainFragment).showMode(mode)
    }

    private fun onCurrencyCheckedChanged(group: RadioGroup, checkedId: Int) {
        val currencyFragment = fragment as SwitchCurrencyFragment
        // RadioGroup reports -1 when no button is checked, so clearing the group does nothing.
        if (checkedId > -1) {
            // Each button's tag must hold the currency as a String, or the cast throws.
            val currency = group.findViewById<RadioButton>(checkedId).tag as String
            // Choosing the current currency again does nothing, so no relaunch happens.
            if (currency != currencyFragment.mLocaleConfig.currency) {
                currencyFragment.mLocaleConfig.currency = currency
                AdTrackingHelper.update(currencyFragment.requireContext())
                val viewTypeRes = StringRes.fa_view_type_switch_currency
                AnalyticsTracker.getInstance().tracking(
                    currencyFragment.getString(viewTypeRes),
                    currency,
                    ParamBuilder.currencyParam(CurrencySetting(currencyFragment.requireContext())),
                    currencyFragment.getString(viewTypeRes),
                    null,
                    null
                )
                // The flag is raised before the relaunch, and the relaunch runs only while the
                // fragment still has a context.
                SessionState.settingsChanged = true
                currencyFragment.context?.let { AppRoutes.relaunch(it) }
            }
        }
    }

    private fun onEmailLangCheckedChanged(group: RadioGroup, checkedId: Int) {
        val emailLangFragment = fragment as SwitchEmailLangFragment
        if (checkedId > -1) {
            val lang = group.findViewById<RadioButton>(checkedId).tag as String
            // The context check keeps the requireContext call below from throwing when the
            // fragment is detached.
            if (lang != emailLangFragment.localeConfig.getLanguageType() && emailLangFragment.context != null) {
                val preferences = emailLangFragment.localeConfig
                // commit() writes synchronously, so the new language is stored before
                // updateNotifyData and loadNotifyData run.
                preferences.preferences.edit().putString("com.torlanix.email.lang.type", lang).commit()
                preferences.updateNotifyData("com.torlanix.email.lang.type", preferences.preferences)
                val viewTypeRes = StringRes.fa_view_type_switch_notification_language
                AnalyticsTracker.getInstance().tracking(
                    emailLangFragment.getString(viewTypeRes),
                    lang,
                    ParamBuilder.emailLangParam(CurrencySetting(emailLangFragment.requireContext()), lang),
                    emailLangFragment.getString(viewTypeRes),
                    null,
                    null
                )
                // The server is updated only when the repository returns notification data;
                // otherwise the change stays on the device.
                val data: EmailNotificationData? = emailLangFragment.repository.loadNotifyData()
                if (data != null) {
                    val shopId = AppSettings.instance.getShopId()
                    val observer = TorlaNixApiClient.instance.apiService.updateEmailNotificationSetting(shopId, data)
                        .compose(ApiTransformer())
                        .subscribeWith(EmailSettingObserver(emailLangFragment))
                    // Adding the subscription to the fragment's composite disposable lets it be
                    // disposed together with the fragment's other requests; EmailSettingObserver
                    // receives the result.
                    emailLangFragment.cacheHolder.compositeDisposable.add(observer)
                }
            }
        }
    }

    private fun onLangCheckedChanged(group: RadioGroup, checkedId: Int) {
        val langFragment = fragment as SwitchLangFragment
        if (checkedId > -1) {
            // A new CurrencySetting is built from the current context on each change, to read and
            // write the language.
            val localeConfig = CurrencySetting(langFragment.requireContext())
            val lang = group.findViewById<RadioButton>(checkedId).tag as String
            // As with currency, choosing the same language again triggers nothing.
            if (lang != localeConfig.getLanguage()) {
                localeConfig.setLanguage(lang)
                AdTrackingHelper.update(langFragment.requireContext())
                val viewTypeRes = StringRes.fa_view_type_switch_language
                AnalyticsTracker.getInstance().tracking(
                    langFragment.getString(viewTypeRes),
                    lang,
                    ParamBuilder.langParam(localeConfig),
                    langFragment.getString(viewTypeRes),
                    null,
                    null
                )
                // The session flag is set before the relaunch, the same order as in the currency
                // handler.
                SessionState.settingsChanged = true
                AppRoutes.relaunch(langFragment.context)
            }
        }
    }
}
