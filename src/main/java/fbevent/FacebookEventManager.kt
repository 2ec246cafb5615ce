package fbevent

import android.os.Bundle

/**
 * Ties a Facebook app event to the same event id the Firebase and custom events of one action
 * carry, so the records can be matched (deduplication key "_eventId").
 */
class FacebookEventManager private constructor() {

    fun addEventId(bundle: Bundle, eventId: String) {
        bundle.putString("_eventId", eventId)
    }

    companion object {
        private val instance = FacebookEventManager()

        @JvmStatic
        fun getInstance(): FacebookEventManager = instance
    }
}
