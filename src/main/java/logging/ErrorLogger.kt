package logging

import android.util.Log

/**
 * Logs an error that a caller caught and handled (a failed request, a coroutine that gave up),
 * with its stack trace, to the Android log under the tag "ErrorLogger".
 */
object ErrorLogger {

    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun log(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable?) = log(throwable)

    @JvmStatic
    fun error(throwable: Throwable?) = log(throwable)
}
