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

    private var application: Application? = null

    /** A missing setting counts as disabled. */
    @JvmStatic
    fun isEnabled(): Boolean = sdkSetting?.isEnabled ?: false

    /** Which member id Emarsys knows the user by: "OuterID" or "MemberCode" (empty when unset). */
    @JvmStatic
    val userIdType: String
        get() = sdkSetting?.configJson
            ?.let { JSONObject(it).optString("userIdType") }
            .orEmpty()

    /** Keeps the application for the SDK when Emarsys is enabled. */
    @JvmStatic
    fun setup(application: Application) {
        if (isEnabled()) {
            this.application = application
        }
    }

    /** Nothing is started when Emarsys is off; the Emarsys SDK itself is not part of this build. */
    @JvmStatic
    fun onAppCreated(application: Application) {
        if (!isEnabled()) return
        this.application = application
    }
}
