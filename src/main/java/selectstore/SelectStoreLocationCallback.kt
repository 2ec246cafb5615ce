package selectstore

import geo.LatLng2
import location.LocationUpdateCallback

/**
 * Hands each position the store screens' location manager receives to [viewModel]'s current
 * position.
 */
class SelectStoreLocationCallback(private val viewModel: SelectStoreViewModel) : LocationUpdateCallback {

    override fun onLocationUpdated(latLng2: LatLng2) {
        viewModel.currentLatLng.value = latLng2
    }
}
