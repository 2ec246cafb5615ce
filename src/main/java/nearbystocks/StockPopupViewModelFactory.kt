/*
 * Builds a new StockPopupViewModel on each create call, whatever class is requested.
 */
package nearbystocks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Creates the [StockPopupViewModel] of NearbyRetailStoreStocksPopup. */
class StockPopupViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass is never read, so the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StockPopupViewModel() as T
}
