/*
 * Stores one boolean preference with commit, which writes before returning, unlike apply.
 */
package app.analytics

import android.content.SharedPreferences

/** Synchronous preference writes. */
object PreferenceHelper {

    fun commitBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).commit()
    }
}
