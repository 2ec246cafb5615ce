package app.event

import android.content.Context
import android.content.SharedPreferences

/**
 * Install-wide preferences kept across app versions; appRegisterTimeMillis is when the app was
 * first started on this device, stored on the first read.
 */
class MigrationPreferences private constructor(private val preferences: SharedPreferences) {

    val appRegisterTimeMillis: Long
        get() {
            val stored = preferences.getLong(KEY_APP_REGISTER_TIME, 0L)
            if (stored != 0L) return stored
            val now = System.currentTimeMillis()
            preferences.edit().putLong(KEY_APP_REGISTER_TIME, now).apply()
            return now
        }

    companion object {
        private const val KEY_APP_REGISTER_TIME = "com.torlanix.migration.app.register.time"

        @Volatile
        private var instance: MigrationPreferences? = null

        @JvmStatic
        fun getInstance(): MigrationPreferences = instance ?: synchronized(this) {
            instance ?: MigrationPreferences(
                AppContextHolder.appContext.getSharedPreferences("com.torlanix.migration", Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
