/*
 * Runs delivery and address book requests against DeliveryRepo in viewModelScope, so they are
 * cancelled when the view model is cleared. Results never come back from the methods. They arrive
 * as values set on LiveData streams that the UI observes. Most streams are SingleLiveEvent
 * instances created lazily on first access. Deleting an entry reports through successEvent or
 * errorLiveData. Delivery lookups go through confirmAddressCoroutine and report each stage on
 * deliveryState.
 */
package app.retailstore.delivery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import returncode.ReturnCode2
import logging.ErrorLogger
import app.livedata.SingleLiveEvent
import app.retailstore.delivery.model.AddressItem
import app.retailstore.delivery.model.AddressSelectState
import app.retailstore.delivery.model.DeliveryRepo
import app.viewmodel.ObservableList
import kotlinx.coroutines.launch

/**
 * 配送方式的 async 請求會丟給 [viewModelScope] 執行
 */
internal class RetailStoreDeliveryRepoViewModel(
    application: Application,
    internal val repo: DeliveryRepo = DeliveryRepo()
) : AndroidViewModel(application) {

    val tag: String = RetailStoreDeliveryRepoViewModel::class.java.simpleName

    val selectedStoreLiveData by lazy { SingleLiveEvent<SalePageAndShopData>() }

    /**
     * AddressBook data model
     */
    val addressBooksLiveData: SingleLiveEvent<MutableList<AddressItem>> by lazy { SingleLiveEvent() }

    val storeListState by lazy { SingleLiveEvent<StoreListState>() }

    val loadingState: SingleLiveEvent<ShowProgressBar> by lazy { SingleLiveEvent() }

    val errorLiveData: SingleLiveEvent<ShowErrorToast> by lazy { SingleLiveEvent() }

    val navigationEvent: SingleLiveEvent<AddressListNavigation> by lazy { SingleLiveEvent() }

    /**
     * 地址簿刪除成功後通知 UI
     */
    val successEvent: MutableLiveData<RemoveAddressBookSuccess> by lazy { MutableLiveData() }

    /**
     * Created eagerly with a default AddressSelectState, so observers get an initial value.
     */
    val addressSelectState = SingleLiveEvent(AddressSelectState())

    /**
     * The same object as addressSelectState, exposed without its setters.
     */
    val addressSelectLiveData: LiveData<AddressSelectState> = addressSelectState

    /**
     * Starts as an empty list.
     */
    val addressListFlow: ObservableList<List<AddressItem>> = ObservableList(arrayListOf())

    /**
     * 請求配送方式查詢中 / 成功 / 失敗
     */
    val deliveryState by lazy { SingleLiveEvent<DeliveryState>() }

    val switchState by lazy { SingleLiveEvent<Unit>() }

    val removeState by lazy { SingleLiveEvent<AddressSelectSubStereoState>() }

    val storeLiveData by lazy { SingleLiveEvent<Long>() }

    /** An address book row was long-clicked; carries the entry's id. */
    val longClickEvent by lazy { SingleLiveEvent<AddressBookLongClick>() }

    /** The delivery stores for an address that doesn't include the current store. */
    val storeListLiveData by lazy { SingleLiveEvent<ShowListWithoutCurrentStore>() }

    /**
     * Kept private and exposed only through getSelectedStore, so outside code can observe it but
     * cannot hold the field directly.
     */
    private val popupLoadingState by lazy { SingleLiveEvent<ShowPopupLoading>() }

    /** Shows or hides the loading popup while the delivery store list is fetched. */
    fun getSelectedStore(): SingleLiveEvent<ShowPopupLoading> = popupLoadingState

    /** Loads the member's address books into [addressBooksLiveData]; [logError] logs a failure. */
    fun getAddressBooks(logError: Boolean) {
        viewModelScope.launch {
            // The view model itself is passed in, so the helper can reach its streams.
            fetchAddressBooksContinuation(logError, this@RetailStoreDeliveryRepoViewModel)
        }
    }

    /** An address book entry was chosen: asks for the stores that deliver to it. */
    fun selectAddress(address: String, addressId: Long) {
        // Only the address id is forwarded, so storeId stays null.
        requestDeliveryAddress(address, addressId)
    }

    /**
     * Both ids default to null, so a caller can search by address text alone.
     */
    fun requestDeliveryAddress(address: String, addressId: Long? = null, storeId: Int? = null) {
        viewModelScope.launch {
            confirmAddressCoroutine(address, addressId, storeId)
        }
    }

    fun removeAddressBook(id: Long) {
        viewModelScope.launch {
            try {
                val result = repo.removeAddressBook(id)
                // Only API0001 counts as success; any other code shows the server's message as an
                // error toast.
                if (ReturnCode2.from(result.code) != ReturnCode2.API0001) {
                    errorLiveData.postValue(ShowErrorToast(result.message))
                } else {
                    // postValue delivers on the main thread later; if two posts happen before
                    // delivery, only the last one arrives.
                    successEvent.postValue(RemoveAddressBookSuccess(id))
                }
            } catch (ex: Throwable) {
                // A thrown error is only logged, so the UI gets neither a success event nor an
                // error event.
                ErrorLogger.log(ex)
            }
        }
    }

    private suspend fun confirmAddressCoroutine(address: String, addressId: Long?, storeId: Int?) {
        // With an empty address, Start is skipped, but the request still runs and still ends in
        // Success or Failed.
        if (address.isNotEmpty()) {
            deliveryState.value = DeliveryState.Start
        }

        // A thrown error becomes Failed instead of escaping; setting value directly relies on
        // viewModelScope running on the main thread.
        runCatching {
            repo.requestAddressList(address, addressId, storeId)
        }.onFailure {
            deliveryState.value = DeliveryState.Failed(it)
        }.onSuccess {
            deliveryState.value = DeliveryState.Success(it)
        }
    }
}
