package com.torlanix.thirdpartysdk

import android.app.Application
import org.json.JSONObject
import settings.AppSettings
import thirdparty.ThirdPartySdkType

/**
 * The Emarsys (mobile engage / predict) switch and its configuration, from the build's SDK
 * settings. The tracking calls return early when it is off. NyApp calls [setup] in onCreate and
 * [onAppCreated] once the modules and the router are set up.
 */
object ThirdPartyConfig {

    private val sdkSetting by lazy { AppSettings.getSdkSetting(ThirdPartySdkType.Emarsys.value) }

    /** A missing setting counts as disabled. */
    @JvmStatic
    fun isEnabled(): Boolean = sdkSetting?.isEnabled ?: false

    /** Which member id Emarsys knows the user by: "OuterID" or "MemberCode" (empty when unset). */
    @JvmStatic
    val userIdType: String
        get() = sdkSetting?.configJson
            ?.let { JSONObject(it).optString("userIdType") }
            .orEmpty()

    /** The Emarsys contact field the member is identified by: [memberId] is its id. */
    class MemberInfo(val memberId: String?)

    /**
     * The contact field from the SDK config ("contactFieldId"); null when Emarsys has no config.
     */
    @JvmStatic
    fun getMemberInfo(): MemberInfo? = sdkSetting?.configJson
        ?.let { MemberInfo(JSONObject(it).optString("contactFieldId").ifEmpty { null }) }

    /**
     * Would set Emarsys up for the application when it is enabled; the Emarsys SDK is not part of
     * this build, so there is nothing to set up.
     */
    @JvmStatic
    fun setup(application: Application) = Unit

    /** Runs once the app's modules and router are set up; like [setup], nothing to start here. */
    @JvmStatic
    fun onAppCreated(application: Application) = Unit
}
