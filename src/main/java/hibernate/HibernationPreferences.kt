package hibernate

import android.content.Context

/** When the come-back (hibernation) push was last sent, in milliseconds. */
class HibernationPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("com.torlanix.hibernation", Context.MODE_PRIVATE)

    var lastNotifyTime: Long
        get() = preferences.getLong("lastNotifyTime", 0L)
        set(value) {
            preferences.edit().putLong("lastNotifyTime", value).apply()
        }
}
