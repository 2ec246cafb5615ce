/*
 * Registers a push token together with the advertising ID through PushTokenService, using the
 * context held by FirebaseServiceTokenUpdater.
 */
package app.firebase

import app.analytics.AdvertisingIdProvider
import logging.ErrorLogger
import app.push.PushTokenService

class ServiceTokenUpdateCoroutine (
    private val reportErrors: Boolean,
    private val context: FirebaseServiceTokenUpdater,
    private val token: String? ) {
    suspend fun update() {
        try {
            val advertisingId = AdvertisingIdProvider.getInstance().getAdvertisingId()

            // A null or empty token skips registration, but the advertising ID has already been
            // requested.
            if (!token.isNullOrEmpty()) {
                val service = PushTokenService(context.context)
                service.registerToken(token, advertisingId)
            }
        } catch (e: Throwable) {
            // Every Throwable is swallowed here and is logged only when reportErrors is true.
            if (reportErrors) {
                ErrorLogger.log(e)
            }
        }
    }
}
