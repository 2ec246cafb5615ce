package config

import app.event.AppContextHolder
import com.torlanix.R
import settings.AppSettings

/**
 * The app's feature switches: the switches of the shop build (res/values/app_config.xml) and the
 * censor check that hides or blurs web, image and video content while the adult censor applies to
 * this app version (see [app.censor.FeatureFlags]).
 */
object FeatureFlags {

    @JvmField
    val instance: FeatureFlags = this

    private fun bool(id: Int): Boolean = AppContextHolder.getContext().resources.getBoolean(id)

    /**
     * True while the censor applies: the build is censored, the censor info names the running
     * version code and its expiry time has not passed.
     */
    @JvmStatic
    fun shouldBlurContent(): Boolean {
        val censor = app.censor.FeatureFlags
        if (censor.censorStatus != 1) return false
        val context = AppContextHolder.getContext()
        @Suppress("DEPRECATION")
        val runningVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        return censor.versionCode == runningVersion &&
            System.currentTimeMillis() / 1000 < censor.expireTime
    }

    /** Whether the toolbar image is hidden: while the censor applies. */
    @JvmStatic
    fun isEnabled(): Boolean = shouldBlurContent()

    @JvmStatic
    fun isBlurEnabled(): Boolean = shouldBlurContent()

    @JvmStatic
    fun isBlurImageEnabled(): Boolean = shouldBlurContent()

    @JvmStatic
    fun isShopInfoBlurred(): Boolean = shouldBlurContent()

    @JvmStatic
    fun isWebViewHidden(): Boolean = shouldBlurContent()

    /** Whether the fan page hides its video play icons: while the censor applies. */
    @JvmStatic
    fun isVideoSupported(): Boolean = shouldBlurContent()

    /** The web page blur switch. */
    object Flag {
        @JvmStatic
        fun isEnabled(): Boolean = shouldBlurContent()
    }

    /** The overseas side navigation, under which CMS video clicks are not handled. */
    object OverseaSlideNav {
        @JvmStatic
        fun isEnabled(): Boolean = bool(R.bool.config_oversea_slide_nav)
    }

    @JvmStatic
    fun isEnabledRefereePageByIdentity(): Boolean = bool(R.bool.config_referee_page_by_identity)

    /** The referee feature: the referee info reloads after a new referee login. */
    @JvmStatic
    fun isFeatureEnabled(): Boolean = bool(R.bool.config_referee_enabled)

    @JvmStatic
    fun isTelriNexReminderEnabled(): Boolean = AppSettings.isTelriNexReminderEnabled()

    @JvmStatic
    fun enableEmailSubscription(): Boolean = bool(R.bool.config_email_subscription_enabled)
}
