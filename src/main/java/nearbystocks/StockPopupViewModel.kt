package nearbystocks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.AppContextHolder
import ixdabex.popup.StoreSelectedEvent
import location.LocationManager

/**
 * The nearby-stock popup's state. [selectStore] takes the store a shopper confirmed: it becomes
 * the selected retail store, and [storeSelected] announces its shop.
 */
class StockPopupViewModel : ViewModel() {

    private val selected = MutableLiveData<StoreSelectedEvent>()
    val storeSelected: LiveData<StoreSelectedEvent> = selected

    fun selectStore(shopId: Int, storeId: Int) {
        LocationManager.getInstance(AppContextHolder.appContext).setStoreId(storeId)
        selected.value = StoreSelectedEvent(shopId)
    }
}
