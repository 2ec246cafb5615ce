package app.registration

import android.content.Context
import android.preference.PreferenceManager
import app.api.WebApiClient
import app.event.IdManager
import com.torlanix.base.retrofit.DisplayCodeException
import settings.AppSettings

/**
 * Registers this install's push token with the shop, so the shop's pushes reach it; the ads form
 * also sends the ad tracking id the install came from.
 */
class TokenRegistrar(private val context: Context) {

    suspend fun register(token: String?, label: Int) = send(token, label, null)

    suspend fun registerWithAds(token: String?, label: Int) =
        send(token, label, PreferenceManager.getDefaultSharedPreferences(context).getString("AdTrackingHelper.adtrackid", null))

    internal suspend fun send(token: String?, label: Int, adTrackId: String?) {
        val reply = WebApiClient.registerPushToken(AppSettings.getShopId(), IdManager().guid, token, label, adTrackId)
        if (reply.ReturnCode != "API0001") {
            throw DisplayCodeException(reply.ReturnCode ?: "", reply.Message)
        }
    }
}
