/*
 * Keeps one app-wide boolean in a private shared-preferences file. Each getInstance call wraps a
 * new object around the same file, so every instance reads the same values.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/** The app's own saved settings; [showRetailStoreHint] is whether the retail store hint still shows. */
class AppPreferences private constructor(private val prefs: SharedPreferences) {

    /**
     * Reads true until false is written; writes apply asynchronously.
     */
    var showRetailStoreHint: Boolean
        get() = prefs.getBoolean(KEY_SHOW_RETAIL_STORE_HINT, true)
        set(value) = prefs.edit().putBoolean(KEY_SHOW_RETAIL_STORE_HINT, value).apply()

    companion object {
        private const val NAME = "com.torlanix.app.preferences"
        private const val KEY_SHOW_RETAIL_STORE_HINT = "show_retail_store_hint"

        @JvmStatic
        fun getInstance(context: Context): AppPreferences =
            AppPreferences(context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE))
    }
}
