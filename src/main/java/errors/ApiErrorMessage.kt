package errors

import app.event.AppContextHolder
import app.event.StringRes2

/**
 * The message shown when an API call fails: the system-busy text followed by an error code made
 * of where the call went ([Source]), the calling page's code and the error's code.
 */
object ApiErrorMessage {

    enum class Source(val prefix: String) {
        ApiServer("A")
    }

    fun format(source: Source, pageCode: String, errorCode: String): String =
        AppContextHolder.appContext.getString(StringRes2.alert_system_busy) + " (" + source.prefix + pageCode + "-" + errorCode + ")"
}
