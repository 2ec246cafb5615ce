package preferences

import android.content.SharedPreferences

/** Small writes to shared preferences. */
object PreferenceUtils {

    /** Saves [value] under [key] (asynchronously, like SharedPreferences.Editor.apply). */
    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
