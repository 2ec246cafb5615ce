package prefs

import android.content.SharedPreferences

/**
 * Writes one value into SharedPreferences and commits it at once (synchronously), as the other
 * preference writers of the app do.
 */
object PreferenceWriter {
    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).commit()
    }
}
