package app.analytics

import android.content.SharedPreferences

/** Preference writes the welcome data load makes. */
object AnalyticsHelper {

    fun put(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
