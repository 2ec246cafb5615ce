package app.analytics

import android.content.Context
import app.api.TrackServiceHolder
import app.event.IdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.ErrorLogger
import settings.AppSettings

/**
 * Sends one tracking event to the tracking collector (TrackService.collectV2): the event's own
 * fields plus its event id (the one its Facebook event carries), the shop, the install's GUID, the send time and, when it can be read, the
 * advertising id. Sending happens in the background; a failed send is only logged.
 */
class EventSender(
    context: Context,
    private val idManager: IdManager,
    private val timeProvider: TimeProvider,
    private val advertisingIdProvider: AdvertisingIdProvider,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun send(eventData: HashMap<String, String>, eventId: String? = null) {
        scope.launch {
            try {
                val params = HashMap<String, String?>(eventData)
                eventId?.let { params["event_id"] = it }
                params["shopId"] = AppSettings.getShopId().toString()
                params["guid"] = idManager.guid
                params["ts"] = timeProvider.currentTimeMillis().toString()
                advertisingIdProvider.getAdvertisingId()?.let { params["aid"] = it }
                TrackServiceHolder.trackService.collectV2(params)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }
}
