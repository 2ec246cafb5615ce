package update

import android.content.Context

/**
 * The app update prompt's memory: the newest version the shop reported and when the member was
 * last reminded (in seconds).
 */
class UpdateReminderPrefs private constructor(context: Context) {

    private val preferences = context.getSharedPreferences("com.torlanix.update.reminder", Context.MODE_PRIVATE)

    var latestVersion: String
        get() = preferences.getString("latestVersion", "").orEmpty()
        set(value) {
            preferences.edit().putString("latestVersion", value).apply()
        }

    var lastRemindTime: Long
        get() = preferences.getLong("lastRemindTime", 0L)
        set(value) {
            preferences.edit().putLong("lastRemindTime", value).apply()
        }

    companion object {
        @Volatile
        private var instance: UpdateReminderPrefs? = null

        @JvmStatic
        fun getInstance(context: Context): UpdateReminderPrefs =
            instance ?: synchronized(this) {
                instance ?: UpdateReminderPrefs(context.applicationContext).also { instance = it }
            }
    }
}
