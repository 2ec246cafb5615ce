package nearbystocks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.WebApiClient
import com.torlanix.retrofit.unwrap
import ixdabex.popup.HeaderVisibilityEvent
import ixdabex.popup.StoreListEvent
import ixdabex.popup.StoreSelectedEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.LiveEvent
import settings.AppSettings
import storemodel.StoreStockItem

/**
 * The stock of one sale page at the member's current retail store and at the stores nearby, for
 * NearbyRetailStoreStocksPopup. Each stream is paired with one StockPopupObserver kind (its index
 * in the popup), whose event type it carries.
 */
class StockPopupViewModel : ViewModel() {

    /** Kind 0: whether the current store's header is shown (only when the current store is listed). */
    val isLoading = MutableLiveData<HeaderVisibilityEvent>()

    /** Kind 1: no nearby store has stock, so the empty view shows. */
    val isErrorMessages = LiveEvent<Unit>()

    /** Kind 2: the nearby stores that have stock. */
    val isStoreCloseRetailStore = MutableLiveData<StoreListEvent>()

    /** Kind 3: the current store has none in stock, so the hint shows. */
    val currentRetailStoreStock = LiveEvent<Unit>()

    /** Kind 4: a store was chosen. */
    val nearbyRetailStoreStocks = LiveEvent<StoreSelectedEvent>()

    /** Kind 5: the stock request failed. */
    val storeSelected = LiveEvent<Unit>()

    /** Kind 6: the popup is to close. */
    val isNearbyStocksEmpty = LiveEvent<Unit>()

    /**
     * Loads the sale page's stock per store ([distributorId] is the current store); must be called
     * on the main thread. With [isNearbyStocks] the other stores are listed nearest first.
     */
    suspend fun loadStocks(isNearbyStocks: Boolean, salePageId: Int, distributorId: Int) {
        val stocks = try {
            withContext(Dispatchers.IO) {
                WebApiClient.webApiService.getRetailStoreStocks(AppSettings.getShopId(), salePageId, isNearbyStocks)
                    .unwrap().Data.orEmpty()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            storeSelected.value = Unit
            return
        }
        val current = stocks.firstOrNull { it.storeId == distributorId }
        isLoading.value = HeaderVisibilityEvent(current != null)
        if (current != null && current.stockCount <= 0) {
            currentRetailStoreStock.value = Unit
        }
        val nearby: List<StoreStockItem> = stocks.filter { it.storeId != distributorId && it.stockCount > 0 }
        if (nearby.isEmpty()) {
            isErrorMessages.value = Unit
        } else {
            isStoreCloseRetailStore.value = StoreListEvent(nearby)
        }
    }
}
