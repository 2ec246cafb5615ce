package app.fragment

import android.content.Context
import android.location.LocationManager

/** Whether the device's GPS location provider is switched on. */
fun Context.isGpsServiceEnabled(): Boolean {
    val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
