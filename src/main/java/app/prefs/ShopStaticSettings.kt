/*
 * Two boolean properties over one private preferences file; each get reads the stored key,
 * defaulting to false, and each set writes it with apply, so the write reaches disk
 * asynchronously.
 */
package app.prefs

import android.content.Context

/** The shop's static settings from the welcome data load: its flag and whether third-party login is on. */
class ShopStaticSettings private constructor(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var flag: Boolean
        get() = prefs.getBoolean(KEY_FLAG, false)
        set(value) = prefs.edit().putBoolean(KEY_FLAG, value).apply()

    var isThirdPartyBasedAuthEnabled: Boolean
        get() = prefs.getBoolean(KEY_THIRD_PARTY_AUTH, false)
        set(value) = prefs.edit().putBoolean(KEY_THIRD_PARTY_AUTH, value).apply()

    companion object {
        private const val PREFS_NAME = "com.torlanix.shopstatic"
        private const val KEY_FLAG = "com.torlanix.shopstatic.flag"
        private const val KEY_THIRD_PARTY_AUTH = "com.torlanix.shopstatic.isThirdPartyBasedAuthEnabled"

        // Each call builds a new wrapper; the values live in the shared file, not in the instance.
        fun get(context: Context): ShopStaticSettings = ShopStaticSettings(context)
    }
}
