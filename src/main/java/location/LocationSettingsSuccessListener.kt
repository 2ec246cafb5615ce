package location

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

/** The device location settings allow a position: the delivery address screen fetches it. */
class LocationSettingsSuccessListener(private val fragment: RetailStoreAddressSelectFragment) :
    OnSuccessListener<LocationSettingsResponse> {
    override fun onSuccess(response: LocationSettingsResponse) {
        fragment.locationViewModel.refreshLocation()
    }
}
