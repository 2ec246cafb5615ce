package app.fragment

import app.event.AppContextHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends non-fatal errors and the context around them (current screen, opened URLs, custom keys)
 * to Crashlytics.
 */
object ErrorReporter {

    @JvmStatic
    fun getInstance(): ErrorReporter = this

    @JvmStatic
    fun get(): ErrorReporter = this

    /** Crash reporting works only when the app has a Firebase project configured. */
    val isEnabled: Boolean
        get() = FirebaseApp.getApps(AppContextHolder.getAppContext()).isNotEmpty()

    fun getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    fun recordException(throwable: Throwable) {
        getCrashlytics().recordException(throwable)
    }

    fun report(exception: Exception) = recordException(exception)

    /** Leaves the opened URL in the crash log, with a note of where it was opened. */
    fun logUrl(url: String, message: String) {
        getCrashlytics().log("$message: $url")
    }

    /** Keeps the screen the user is on as a custom key, so a crash shows where it happened. */
    fun setCurrentScreen(screenName: String, title: String?) {
        getCrashlytics().setCustomKey("current_screen", screenName)
        getCrashlytics().log("screen: $screenName ($title)")
    }

    /** Reports errors caught in UI helpers (animations and the like). */
    class AnalyticsHelper {
        fun logError(throwable: Throwable) = recordException(throwable)

        companion object {
            @JvmStatic
            val instance = AnalyticsHelper()
        }
    }
}
