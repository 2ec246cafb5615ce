/*
 * Wraps one private preferences file in three properties, each reading its key on every get and
 * writing it asynchronously with apply on every set; every getInstance call builds a new wrapper,
 * but all of them share the file through the application context.
 */
package app.prefs

import android.content.Context

/** The app build the shop offers outside Google Play, as the welcome load last read it. */
class NonGooglePlayPreferences private constructor(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Null until a version has been stored; setting null removes the key.
     */
    var appVersion: String?
        get() = prefs.getString(KEY_APP_VERSION, null)
        set(value) = prefs.edit().putString(KEY_APP_VERSION, value).apply()

    /**
     * Zero when no update time has been stored.
     */
    var updateTime: Long
        get() = prefs.getLong(KEY_UPDATE_TIME, 0L)
        set(value) = prefs.edit().putLong(KEY_UPDATE_TIME, value).apply()

    var isNonGooglePlay: Boolean
        get() = prefs.getBoolean(KEY_NON_GOOGLE_PLAY, false)
        set(value) = prefs.edit().putBoolean(KEY_NON_GOOGLE_PLAY, value).apply()

    companion object {
        private const val PREFS_NAME = "com.torlanix.nongoogleplay"
        private const val KEY_APP_VERSION = "com.torlanix.nongoogleplay.appversion"
        private const val KEY_UPDATE_TIME = "com.torlanix.nongoogleplay.updatetime"
        private const val KEY_NON_GOOGLE_PLAY = "com.torlanix.nongoogleplay.isnongoogleplay"

        fun getInstance(context: Context): NonGooglePlayPreferences = NonGooglePlayPreferences(context)
    }
}
