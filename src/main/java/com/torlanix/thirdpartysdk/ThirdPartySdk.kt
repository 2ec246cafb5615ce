/*
 * Reads this SDK's setting and starts the QG SDK from it when the setting marks it enabled.
 * sdkConfig and cachedConfig are both lazy, so the setting lookup and the JSON parse each happen
 * once, on first use.
 */
package com.torlanix.thirdpartysdk

import android.app.Application
import com.quantumgraph.sdk.QG
import kotlin.jvm.JvmStatic
import sdkinit.SdkInitializer
import config.AppConfig
import settings.AppSettings
import thirdparty.AppierSetting
import thirdparty.ThirdPartySdkType

internal object ThirdPartySdk : SdkInitializer() {

    val sdkConfig = lazy {
        AppSettings
            .getSdkSetting(ThirdPartySdkType.Appier.value)
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        // A missing setting counts as disabled.
        return sdkConfig.value?.isEnabled ?: false
    }

    val cachedConfig: AppierSetting? by lazy {
        // Null when the setting or its configJson is absent. Otherwise the JSON is parsed into
        // AppierSetting with AppConfig's Gson.
        sdkConfig.value?.configJson
            ?.let { json ->
                AppConfig
                    .gson
                    .fromJson(json, AppierSetting::class.java)
            }
    }

    /**
     * 僅在 Appier 設定啟用時初始化 QG SDK
     */
    @JvmStatic
    fun initialize(application: Application) {
        if (ThirdPartySdk.isEnabled()) {
            ThirdPartySdk.cachedConfig?.appId
                .orEmpty()
                .let {
                    cachedConfig
                        ?.senderId
                        .orEmpty()
                        .let { userId ->
                            if (userId.isEmpty()) {
                                QG.initializeSdk(application, it)
                            } else {
                                QG.initializeSdk(application, it, userId)
                            }
                        }
                }
        }
    }
}
