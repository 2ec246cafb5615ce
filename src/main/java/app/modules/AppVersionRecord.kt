package app.modules

import android.content.Context
import android.content.SharedPreferences
import module.FeatureModule
import settings.AppSettings

/**
 * The app version the force-logout check last ran with, kept across runs: on attach (the first
 * check of a run) the version recorded so far is taken as the last one and the running version is
 * recorded. Without a record the running version counts as the last one.
 */
class AppVersionRecord : FeatureModule {

    private var preferences: SharedPreferences? = null
    private var lastAppVersion: String? = null

    override fun attach(context: Context) {
        val prefs = context.getSharedPreferences("com.torlanix.app.version.record", Context.MODE_PRIVATE)
        preferences = prefs
        val current = AppSettings.getVersionName()
        lastAppVersion = prefs.getString(KEY_VERSION, null) ?: current
        prefs.edit().putString(KEY_VERSION, current).apply()
    }

    override fun getLastAppVersion(): String = lastAppVersion ?: AppSettings.getVersionName()

    override fun getTargetClass(): Class<*> = AppVersionRecord::class.java
    override fun start() {}
    override fun reset() {}
    override fun release() {}
    @Deprecated("See FeatureModule")
    override fun isEnabled(): Boolean = true
    override fun isVisible(): Boolean = false
    override fun getTag(): String = TAG
    override fun getType(): String = TAG
    override fun getKey(): String = KEY_VERSION
    override fun isActive(): Boolean = lastAppVersion != null
    override fun isReady(): Boolean = lastAppVersion != null
    override fun isRunning(): Boolean = lastAppVersion != null

    companion object {
        const val TAG = "AppVersionRecord"
        const val KEY_VERSION = "com.torlanix.app.version.record.version"
    }
}
