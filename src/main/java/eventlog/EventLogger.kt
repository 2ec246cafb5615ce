package eventlog

import android.content.Context
import android.util.Log

/**
 * The app's page event log: each page a screen opens, with where the user came from, and the
 * orders placed, written to the log.
 */
class EventLogger private constructor(private val context: Context) {

    fun logPage(
        url: String,
        type: String,
        source: String? = null,
        backwardSteps: List<String> = emptyList(),
        previousUrl: String? = null,
    ) {
        Log.i(TAG, "page $type $url source=$source previous=$previousUrl steps=${backwardSteps.size}")
    }

    fun logPageView(url: String, source: String?, previousUrl: String?) {
        Log.i(TAG, "view $url source=$source previous=$previousUrl")
    }

    /** An order [code] was seen, with the [source] it was read from. */
    fun logEvent(code: String, source: String) {
        Log.i(TAG, "order $code source=$source")
    }

    /** Gives the app's event log for a context. */
    object EventLoggerFactory {
        @JvmStatic
        fun create(context: Context): EventLogger = getInstance(context)
    }

    companion object {
        private const val TAG = "EventLog"

        @Volatile
        private var instance: EventLogger? = null

        @JvmStatic
        fun getInstance(context: Context): EventLogger =
            instance ?: synchronized(this) {
                instance ?: EventLogger(context.applicationContext).also { instance = it }
            }
    }
}
