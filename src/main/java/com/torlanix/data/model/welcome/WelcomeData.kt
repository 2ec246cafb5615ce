package com.torlanix.data.model.welcome

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The shop's start-up data for the welcome load: its contract, CRM contract, static settings, CMS
 * state and invite-code programme; a part is null when the shop sends none.
 */
class WelcomeData(
    val contract: Contract?,
    val shopContract: ShopContract?,
    val shopStatic: ShopStatic?,
    val cmsState: CmsState?,
    val invite: Invite?,
) {
    class Contract(val first: Boolean, val second: Boolean)

    class ShopContract(val isCrmEnabled: Boolean)

    class ShopStatic(val flag: Boolean, val isThirdPartyBasedAuthEnabled: Boolean?)

    /** The CMS values (theme colours and others), whether the CMS home is on, and the tag-category switch. */
    class CmsState(val values: Map<String, Any>?, val extraValues: Map<String, Any>?, val isEnabled: Boolean?, val isShowTagCategory: Boolean)

    class Invite(val isEnabled: Boolean)
}

/**
 * The shop's languages and currencies (availableData, null when it sends none): which the app may
 * offer, the defaults and preferred ones, whether switching and auto-detection are on, and its sales market.
 */
class AvailableLanguage(val availableData: Data?) {
    class Data(
        val salesMarketSettings: SalesMarketSettings?,
        val availableLanguages: List<String>?,
        val defaultLanguage: String?,
        val preferredLanguages: List<String>?,
        val isEnableLanguage: Boolean?,
        val isEnableAutoDetectLanguage: Boolean?,
        val isSwitchCurrencyEnable: Boolean?,
        val availableCurrencies: List<String>?,
        val isEnableAutoDetectCurrency: Boolean?,
        val preferredCurrency: String?,
    )

    class SalesMarketSettings(val salesMarket: String?, val salesCurrency: String?)
}

/** One currency's exchange rate from the shop's base currency. */
data class CurrencyRate(val currency: String, val name: String?, val rate: Double)

/** The app build the shop offers outside Google Play. */
class NonGooglePlayInfo(val appVersion: String?, val updateTime: Long, val isNonGooglePlay: Boolean)

/** The adult censor: the app version it applies to, when it ends and whether it may be dismissed. */
class CensorInfo(val versionCode: Int, val expireTime: Int, val isCancelable: Boolean)

/** The shop's remote app settings: its flag and the settings (null when it sends none). */
class RemoteConfig(val flag: Boolean, val remoteSettings: RemoteSettings?) {
    class RemoteSettings(
        val isEnabled: Boolean,
        val isVisible: Boolean,
        val isDefault: Boolean,
        val isRequired: Boolean,
        val isSupported: Boolean,
        val items: List<String>?,
        val isItemsEnabled: Boolean,
        val text: String?,
        val flags: List<String>?,
    )
}

/** A reply of the welcome load's calls; Data is null unless ReturnCode is API0001. */
class WelcomeReply<T> : ReturnCode() {
    val Data: T? = null
}
