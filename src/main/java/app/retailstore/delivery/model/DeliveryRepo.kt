package app.retailstore.delivery.model

import app.api.WebApiClient
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.AppSettings

/**
 * Retail-store delivery requests to the shop's web API: the stores that deliver to an address,
 * the member's address book (listing and removing entries) and confirming the delivery address. Each call runs on Dispatchers.IO.
 */
class DeliveryRepo {

    suspend fun removeAddressBook(id: Long): RemoveAddressBookResult = withContext(Dispatchers.IO) {
        val reply = WebApiClient.webApiService.removeAddressBook(AppSettings.getShopId(), id).unwrap()
        RemoveAddressBookResult(reply.ReturnCode, reply.Message ?: "")
    }

    suspend fun requestAddressList(address: String, addressId: Long?, storeId: Int?): List<LocationListDataList> =
        withContext(Dispatchers.IO) {
            WebApiClient.webApiService.getDeliveryStoreList(AppSettings.getShopId(), address, addressId, storeId)
                .unwrap().Data.orEmpty()
        }

    suspend fun getAddressBooks(): MutableList<AddressItem> = withContext(Dispatchers.IO) {
        WebApiClient.webApiService.getAddressBookList(AppSettings.getShopId()).unwrap().Data.orEmpty().map {
            AddressItem(it.id, it.address ?: "", it.tag ?: "", it.note ?: "")
        }.toMutableList()
    }

    /** The stores that deliver to [query], none of them marked selected yet. */
    suspend fun getDeliveryRetailStoreList(query: String): List<AddressModel> =
        requestAddressList(query, null, null).map { AddressModel(it.id) }

    suspend fun confirmAddress(address: String, regionId: Int?, storeId: Long?, isConfirmed: Boolean): AddressSelectState =
        withContext(Dispatchers.IO) {
            WebApiClient.webApiService.confirmDeliveryAddress(AppSettings.getShopId(), address, regionId, storeId, isConfirmed)
                .unwrap().Data ?: AddressSelectState()
        }
}
