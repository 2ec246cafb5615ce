package app.retailstore.delivery.model

import app.api.WebApiClient
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.AppSettings

/**
 * Retail-store delivery requests to the shop's web API: the stores that deliver to an address and
 * removing an address book entry. Each call runs on Dispatchers.IO.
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
}
