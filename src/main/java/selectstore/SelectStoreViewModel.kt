package selectstore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import geo.LatLng2

/**
 * The store selection screens' shared state, scoped to their host activity: the device's current
 * position once it is known.
 */
class SelectStoreViewModel : ViewModel() {
    val currentLatLng = MutableLiveData<LatLng2>()
}
