package com.torlanix.thirdpartysdk

import app.event.AppContextHolder
import com.torlanix.R

/**
 * The shop's third-party marketing SDK settings (res/values/app_config.xml): whether it is on, and
 * which member id it knows the member by ("OuterID" or "MemberCode").
 */
object ThirdPartyConfig {

    @JvmStatic
    fun isEnabled(): Boolean = AppContextHolder.getAppResources().getBoolean(R.bool.config_third_party_enabled)

    @JvmStatic
    val userIdType: String
        get() = AppContextHolder.getAppResources().getString(R.string.config_third_party_user_id_type)
}
