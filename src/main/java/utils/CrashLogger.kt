package utils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Leaves breadcrumbs in the crash log: each line carries its log priority and a tag, so a crash
 * report shows what the user was looking at before it.
 */
class CrashLogger private constructor() {

    fun log(priority: Int, tag: String, message: String) {
        FirebaseCrashlytics.getInstance().log("${priorityName(priority)}/$tag: $message")
    }

    private fun priorityName(priority: Int): String = when (priority) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        else -> priority.toString()
    }

    companion object {
        private val instance = CrashLogger()

        @JvmStatic
        fun getInstance(): CrashLogger = instance
    }
}
