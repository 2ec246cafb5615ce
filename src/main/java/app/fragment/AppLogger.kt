package app.fragment

import android.util.Log

/**
 * Writes app events to the system log: a priority (android.util.Log levels), the event name as
 * the tag and its message.
 */
class AppLogger private constructor() {

    fun log(priority: Int, event: String, message: String) {
        Log.println(priority, event, message)
    }

    companion object {
        private val instance = AppLogger()

        @JvmStatic
        fun getInstance(): AppLogger = instance
    }
}
