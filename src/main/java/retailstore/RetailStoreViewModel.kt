package retailstore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.WebApiClient
import com.google.android.gms.maps.model.Marker
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import com.torlanix.px.selectstore.model.pickupStores
import com.torlanix.px.selectstore.model.toRetailStoreWrapper
import kotlinx.coroutines.launch
import settings.AppSettings

/**
 * The pickup store map's state: the stores on the map (one of them selected), their markers, and
 * the events the map screen shows: loading, the selected store's details, and the store picked
 * for pickup. "Search this area" reloads the stores nearest to a map position.
 */
class RetailStoreViewModel : ViewModel() {

    /** A LiveData that always holds a value, so [getValue] is never null. */
    class ListLiveData<T>(initial: List<T>) : MutableLiveData<List<T>>(initial) {
        override fun getValue(): List<T> = super.getValue()!!
    }

    val retailStores = ListLiveData<RetailStoreWrapper>(emptyList())

    /** Whether the last area search found stores. */
    val searchState = MutableLiveData<Boolean>()

    val loadingEvent = lazy { MutableLiveData<Boolean>() }

    /** The selected store, or null when the selection was dropped. */
    val storeDetailEvent = lazy { MutableLiveData<RetailStoreWrapper?>() }

    /** The store the member confirmed for pickup. */
    val pickUpEvent = lazy { MutableLiveData<RetailStoreWrapper>() }

    /** The markers on the map, tagged with their store ids. */
    val markers = lazy { mutableListOf<Marker>() }

    fun getSelectedStore(): RetailStoreWrapper? = retailStores.value.find { it.isSelected }

    fun updateRetailStores(stores: List<RetailStoreWrapper>) {
        retailStores.value = stores
        storeDetailEvent.value.value = getSelectedStore()
    }

    /** Selects the store with [storeId] (none for null) and shows its details. */
    fun selectStore(storeId: Int?) {
        retailStores.value.forEach { it.isSelected = it.id == storeId }
        storeDetailEvent.value.value = getSelectedStore()
    }

    /** Confirms the selected store for pickup; nothing happens while none is selected. */
    fun pickUp() {
        getSelectedStore()?.let { pickUpEvent.value.value = it }
    }

    /**
     * Loads the pickup stores nearest to ([latitude], [longitude]) and selects the nearest one.
     * A failed request keeps the stores shown.
     */
    fun searchArea(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            loadingEvent.value.value = true
            try {
                val stores = WebApiClient.getShopLocationList(AppSettings.getShopId(), latitude, longitude).Data.orEmpty()
                    .pickupStores()
                    .mapIndexed { index, store -> store.toRetailStoreWrapper(index == 0) }
                if (stores.isNotEmpty()) {
                    updateRetailStores(stores)
                }
                searchState.value = stores.isNotEmpty()
            } catch (e: Exception) {
                searchState.value = false
            }
            loadingEvent.value.value = false
        }
    }
}
