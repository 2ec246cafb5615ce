/*
 * Waits 200 ms, signals storeLiveData, then asks again for delivery stores at the address with the
 * chosen store id.
 */
package app.retailstore.delivery

import androidx.lifecycle.viewModelScope
import logging.ErrorLogger
import app.viewmodel.notifyEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun RetailStoreDeliveryRepoViewModel.switchDeliveryRetailStore(
    address: String,
    storeId: Int
) {
    viewModelScope.launch {
        try {
            // The delay can be cancelled; if the view model is cleared during the wait, nothing
            // after it runs.
            delay(200)
            storeLiveData.notifyEvent()
            // This starts a separate coroutine, so its failures end up in deliveryState, not in
            // the catch below.
            requestDeliveryAddress(address, storeId = storeId)
        } catch (ex: Throwable) {
            ErrorLogger.log(ex)
        }
    }
}
