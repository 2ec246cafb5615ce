package com.torlanix.base.helper

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import app.event.AppContextHolder
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import geo.LatLng2
import location.LocationUpdateCallback

/**
 * The device's position for a screen, from the fused location provider: while updates run, each
 * fix goes to [callback] and is kept as [getCurrentLocation]. [onLocationUnavailable] (optional)
 * is told when the provider reports that no position can be had. The screen asks for the location
 * permission itself through [permissionHelper]; updates start only once it is granted.
 */
class NyLocationManagerV2 @JvmOverloads constructor(
    val permissionHelper: PermissionHelper,
    private val callback: LocationUpdateCallback,
    private val onLocationUnavailable: (() -> Unit)? = null
) {

    private val context get() = AppContextHolder.context

    private val client by lazy { LocationServices.getFusedLocationProviderClient(context) }

    private var currentLocation: LatLng2? = null

    private var updating = false

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.lastLocation ?: return
            val latLng = LatLng2(location.latitude, location.longitude)
            currentLocation = latLng
            callback.onLocationUpdated(latLng)
        }

        override fun onLocationAvailability(availability: LocationAvailability) {
            if (!availability.isLocationAvailable) {
                onLocationUnavailable?.invoke()
            }
        }
    }

    /** Whether the app may read the position (fine or coarse). */
    fun hasLocationPermission(): Boolean = PermissionHelper.LOCATION_PERMISSIONS.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Starts updates (every 10 s) if the permission is granted and they are not running yet. */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        if (updating || !hasLocationPermission()) return
        updating = true
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MS).build()
        client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
    }

    fun stopLocationUpdates() {
        if (!updating) return
        updating = false
        client.removeLocationUpdates(locationCallback)
    }

    /** The last position received, or null before the first fix. */
    fun getCurrentLocation(): LatLng2? = currentLocation

    private companion object {
        const val UPDATE_INTERVAL_MS = 10_000L
    }
}
