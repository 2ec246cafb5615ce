package selectstore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.base.helper.NyLocationManagerV2
import geo.LatLng2
import gps.StoreSelectEvent
import kotlinx.coroutines.Job

/**
 * The store selection screens' shared state, scoped to their host activity: the device's current
 * position once it is known, the screen's location manager, the permissions a screen asks to
 * request, whether a position is being fetched, and whether the screen already asked for the
 * position (on opening, or by the GPS button).
 */
class SelectStoreViewModel : ViewModel() {
    val currentLatLng = MutableLiveData<LatLng2>()

    /** [currentLatLng] for observers. */
    val locationLiveData: LiveData<LatLng2> get() = currentLatLng

    /** Set by the screen whose view is up; its updates feed [currentLatLng]. */
    var locationManager: NyLocationManagerV2? = null

    /** The permissions the screen should request now (e.g. the location permissions). */
    val requestPermissionsLiveData = MutableLiveData<Array<String>>()

    val permissionsLiveData: LiveData<Array<String>> get() = requestPermissionsLiveData

    private val mutableLoadingLiveData = MutableLiveData(false)

    /** True while a position is being fetched. */
    val loadingLiveData: LiveData<Boolean> get() = mutableLoadingLiveData

    /** The screen asked for the position when it opened (it had no saved address). */
    var isLocationRequested = false

    /** The member asked for the position with the GPS button. */
    var isGpsRequested = false

    private val locationPermissionState = LocationPermissionState()

    /** Whether the location permission is granted, remembered until the screen stops. */
    fun getLocationPermissionState(): LocationPermissionState = locationPermissionState

    private var locationRequestJob = Job()

    /** The pending position request; cancelled once a position arrives. */
    fun locationRequest(): Job = locationRequestJob

    /** A position arrived: the request that asked for it is done, and a later one starts afresh. */
    fun onLocationReceived() {
        isLocationRequested = false
        isGpsRequested = false
        locationRequestJob = Job()
    }

    private val mutableLocationFailedLiveData = MutableLiveData<StoreSelectEvent>()

    /** Posted when the position could not be turned into an address. */
    val locationFailedLiveData: LiveData<StoreSelectEvent> get() = mutableLocationFailedLiveData

    fun onAddressNotFound() {
        mutableLocationFailedLiveData.value = StoreSelectEvent()
    }

    fun setLocationLoading(isLoading: Boolean) {
        mutableLoadingLiveData.value = isLoading
    }

    fun showLoading(isLoading: Boolean) = setLocationLoading(isLoading)

    /** Fetches the position again: restarts the location manager's updates, showing loading. */
    fun refreshLocation() {
        val manager = locationManager ?: return
        setLocationLoading(true)
        manager.stopLocationUpdates()
        manager.startLocationUpdates()
    }

    /** Stops and drops the location manager, when its screen stops. */
    fun releaseLocationManager() {
        locationManager?.stopLocationUpdates()
        locationManager = null
    }
}
