package nearbystocks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the nearby-stock popup's [StockPopupViewModel]. */
class StockPopupViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StockPopupViewModel() as T
}
