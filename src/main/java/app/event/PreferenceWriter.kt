/*
 * Stores one boolean preference synchronously; putBoolean is another name for saveBoolean.
 */
package app.event

import android.content.SharedPreferences

/**
 * Writes single preference values at once (commit).
 */
object PreferenceWriter {
    @JvmStatic
    fun saveBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        // commit writes before returning, unlike apply; its returned success flag is discarded.
        preferences.edit().putBoolean(key, value).commit()
    }

    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) = saveBoolean(preferences, key, value)
}
