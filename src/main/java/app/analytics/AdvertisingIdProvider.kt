package app.analytics

import app.event.AppContextHolder
import com.facebook.internal.AttributionIdentifiers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The device's Google advertising id, read through the Facebook SDK's attribution identifiers
 * (off the main thread, since reading it binds to Play services).
 */
class AdvertisingIdProvider private constructor() {

    /** The advertising id, or null when it cannot be read. */
    suspend fun getAdvertisingId(): String? = withContext(Dispatchers.IO) {
        AttributionIdentifiers.getAttributionIdentifiers(AppContextHolder.getContext())?.androidAdvertiserId
    }

    companion object {
        private val instance = AdvertisingIdProvider()

        @JvmStatic
        fun getInstance(): AdvertisingIdProvider = instance
    }
}
