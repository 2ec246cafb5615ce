package helpers

import android.os.Bundle

/**
 * Adds the shared event id to Facebook app event parameters, so an app event can be matched with
 * the same event sent by the server.
 */
class FacebookEventHelper private constructor() {

    /** Puts [eventId] into [bundle] as event_id. */
    fun appendEventId(bundle: Bundle, eventId: String) {
        bundle.putString("event_id", eventId)
    }

    /** Same as [appendEventId], the name the product page calls. */
    fun addEventId(bundle: Bundle, eventId: String) = appendEventId(bundle, eventId)

    companion object {
        private val instance = FacebookEventHelper()

        @JvmStatic
        fun getInstance(): FacebookEventHelper = instance
    }
}
