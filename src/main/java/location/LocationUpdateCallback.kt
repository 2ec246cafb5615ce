package location

import geo.LatLng2

/** Receives the device's position from NyLocationManagerV2 while updates run. */
interface LocationUpdateCallback {
    fun onLocationUpdated(latLng2: LatLng2)
}
