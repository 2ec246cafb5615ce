package app.analytics

/**
 * Holds the one Facebook app-event logger of the process; NyApp sets [eventLogger] at start.
 */
class FacebookEventLoggerHolder private constructor() {

    var eventLogger: EventLogger? = null

    companion object {
        private val instance = FacebookEventLoggerHolder()

        @JvmStatic
        fun instance(): FacebookEventLoggerHolder = instance
    }
}
