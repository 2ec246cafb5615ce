package settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.WebApiClient
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import com.torlanix.px.selectstore.model.pickupStores
import com.torlanix.px.selectstore.model.toRetailStoreWrapper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The pickup store list: the shop's stores that take pickup orders, loaded from the location list
 * API and narrowed by a search keyword (store name or address). The store the user taps is posted
 * on [pickupListEvent] with the list marked, and the list screen opens the map with it.
 */
class RetailStorePickupViewModel : ViewModel() {

    private var allStores: List<RetailStoreWrapper> = emptyList()

    /** The stores shown now: all of them, or the ones matching the last search. */
    val storeList = MutableStateFlow<List<RetailStoreWrapper>>(emptyList())

    /** The list with the tapped store selected; created on first use. */
    val pickupListEvent = lazy { MutableLiveData<RetailStoreListState>() }

    val retailStoreListEvent: LiveData<RetailStoreListState>
        get() = pickupListEvent.value

    /** Raised when the member turns to pickup from another store-selection screen. */
    val pickupFlagEvent = MutableLiveData<FlagEvent>()

    val pickupEvent: LiveData<FlagEvent>
        get() = pickupFlagEvent

    /** Raised when the pickup store-selection state changes. */
    val pickupStateEvent = MutableLiveData<StateEvent>()

    val emptyViewVisibilityEvent = MutableLiveData<VisibilityState>()
    val listVisibilityEvent = MutableLiveData<VisibilityState>()

    /** Stores are loaded once; a started screen with stores already loaded doesn't ask again. */
    fun shouldLoadStores(): Boolean = allStores.isEmpty()

    /**
     * Loads the shop's pickup stores (the server sorts them by distance when it knows a position)
     * and shows them all. A failed request shows the empty view.
     */
    suspend fun loadNearbyStores() {
        allStores = try {
            WebApiClient.getShopLocationList(AppSettings.getShopId(), null, null).Data.orEmpty()
                .pickupStores()
                .map { it.toRetailStoreWrapper() }
        } catch (e: Exception) {
            emptyList()
        }
        show(allStores)
    }

    /** Shows the stores whose name or address contains [keyword]; an empty keyword shows all. */
    suspend fun searchStores(keyword: String) {
        val trimmed = keyword.trim()
        show(if (trimmed.isEmpty()) allStores else allStores.filter {
            it.name.contains(trimmed, ignoreCase = true) || it.address.contains(trimmed, ignoreCase = true)
        })
    }

    private fun show(stores: List<RetailStoreWrapper>) {
        storeList.value = stores
        emptyViewVisibilityEvent.postValue(VisibilityState(stores.isEmpty()))
        listVisibilityEvent.postValue(VisibilityState(stores.isNotEmpty()))
    }
}
