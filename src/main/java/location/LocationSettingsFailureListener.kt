package location

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

/**
 * The device location settings don't allow a position: where the system can fix that, it asks
 * the user, and the answer comes back to the delivery address screen with request code 1001.
 */
class LocationSettingsFailureListener(private val fragment: RetailStoreAddressSelectFragment) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (e is ResolvableApiException) {
            @Suppress("DEPRECATION")
            fragment.startIntentSenderForResult(e.resolution.intentSender, 1001, null, 0, 0, 0, null)
        }
    }
}
