/*
 * Confirms a delivery address through the view model's repository and shows a progress bar during
 * the call. When the response carries a non-zero store id, the address, store and region are saved
 * into the location manager before the response goes to addressSelectState. On any exception, only
 * the progress bar is hidden and no response is published.
 */
package app.retailstore.delivery

import app.event.AppContextHolder
import location.LocationManager
import app.shipping.type.ShippingType

internal class ConfirmAddressCoroutine(
    private val viewModel: RetailStoreDeliveryRepoViewModel,
    private val address: String,
    private val regionId: Int?,
    private val storeId: Long?
) {
    suspend fun confirmAddress() {
        viewModel.loadingState.postValue(ShowProgressBar(true))
        try {
            val response = viewModel.repo.confirmAddress(address, regionId, storeId, true)
            viewModel.loadingState.postValue(ShowProgressBar(false))

            val resultStoreId = response.storeId
            // A null or 0 store id skips saving, but the response is still published below.
            if (resultStoreId != null && resultStoreId != 0) {
                LocationManager.getInstance(AppContextHolder.context).apply {
                    setShippingType(ShippingType.RetailStoreDelivery.name)
                    setAddress(address)
                    setRoadAddress(address)
                    setStoreId(response.storeId)
                    setStoreName(response.storeName ?: "")
                    setRegionId(response.regionId)
                    setAutoSelect(false)
                }
            }
            viewModel.addressSelectState.value = response
        } catch (e: Exception) {
            viewModel.loadingState.postValue(ShowProgressBar(false))
        }
    }
}
