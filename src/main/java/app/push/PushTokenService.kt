package app.push

import android.content.Context
import app.registration.TokenRegistrar
import settings.AppSettings

/**
 * Sends a refreshed push token to the shop (the token update after Firebase hands out a new one),
 * under the app's label and with the device's advertising id as the tracking id.
 */
class PushTokenService(private val context: Context) {

    suspend fun registerToken(token: String, advertisingId: String?) {
        TokenRegistrar(context).send(token, AppSettings.getLabelId(), advertisingId)
    }
}
