package com.torlanix.module.shoppingcart.ui.quickcheckout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.QuickCheckoutPaymentUrlCoroutine
import app.checkout.observer.QuickCheckoutRepo
import app.checkout.observer.ShowNormalErrorDialog
import app.checkout.observer.ShowPaymentDataVerifyErrorDialog
import com.torlanix.data.model.px.QuickCheckoutPaymentReturnCode
import com.torlanix.data.model.px.QuickCheckoutRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import java.math.BigDecimal

class QuickCheckoutViewModel(private val repo: QuickCheckoutRepo = QuickCheckoutRepo()) : ViewModel() {

    /**
     * These are created lazily. Buttons start enabled, invoice and shipping start empty, and the
     * promotion starts null.
     */
    val loadingLiveData by lazy { MutableLiveData(false) }
    val buttonStatusLiveData by lazy { MutableLiveData(ButtonClickableStatus(true, true, true)) }
    val payInfoLiveData by lazy { MutableLiveData<PayInfo>() }
    val receiverInfoLiveData by lazy { MutableLiveData<ReceiverInfo>() }
    val storeListLiveData by lazy { MutableLiveData<List<Store>>() }
    val receiverInfoDialogLiveData by lazy { MutableLiveData<ReceiverInfo>() }
    val promotionInfoLiveData by lazy { MutableLiveData<PromotionInfo?>(null) }
    val couponListLiveData by lazy { MutableLiveData<List<QuickCheckout>>() }
    val invoiceLiveData by lazy { MutableLiveData("") }
    val shippingLiveData by lazy { MutableLiveData("") }
    val paymentListLiveData by lazy { MutableLiveData<List<PaymentListDropdownMenuUiModel>>() }
    val cartItemsLiveData by lazy { MutableLiveData<QuickCheckout>() }

    val totalLiveData by lazy { MutableLiveData<Long>() }

    val paymentUrlLiveData by lazy { MutableLiveData<String>() }
    val errorLiveData by lazy { MutableLiveData<Pair<String, Boolean>>() }
    val popupLiveData by lazy { MutableLiveData<ShowNormalErrorDialog>() }
    val loadingStateLiveData by lazy { MutableLiveData<Boolean>() }
    val messageLiveData by lazy { MutableLiveData<ShowPaymentDataVerifyErrorDialog>() }

    data class ButtonClickableStatus(
        val editButtonStatus: Boolean,
        val confirmButtonStatus: Boolean,
        val checkoutButtonStatus: Boolean,
    )

    data class PayInfo(
        val displayName: String,
        val type: String
    )

    data class ReceiverInfo(val name: String, val phone: String, val address: String)
    data class PromotionInfo(val discount: BigDecimal, val hasPromotionCodeDiscount: Boolean, val promotionCode: String)

    fun requestPaymentUrl() {
        viewModelScope.launch {
            // Loading is shown and all three buttons are disabled while the request runs. The
            // finally block restores both whatever the outcome.
            try {
                loadingLiveData.postValue(true)
                buttonStatusLiveData.postValue(ButtonClickableStatus(false, false, false))

                val quickCheckoutRawData = QuickCheckoutRequestBody(repo.rawData)
                // The network call runs on the IO dispatcher, keeping it off the main thread.
                val response = withContext(Dispatchers.IO) {
                    QuickCheckoutPaymentUrlCoroutine(quickCheckoutRawData)
                }

                // A null server message becomes "", so the dialogs below always get a non-null
                // string.
                val message = response.message ?: ""

                // Each error code maps to one dialog and follow-up: 7001 goes back to the cart,
                // 7002 shows data verification, 7003 takes no action, and 7004 asks to pick a
                // retail store.
                when (QuickCheckoutPaymentReturnCode.from(response.returnCode)) {
                    QuickCheckoutPaymentReturnCode.API0009 -> {
                        // On success, a missing payment URL is still posted, as an empty string.
                        val url = response.data?.appPaymentUrl ?: ""
                        paymentUrlLiveData.postValue(url)
                    }

                    QuickCheckoutPaymentReturnCode.API7001 -> {
                        popupLiveData.postValue(ShowNormalErrorDialog(message, PaymentAction.GoToShoppingCart))
                    }

                    QuickCheckoutPaymentReturnCode.API7002 -> {
                        messageLiveData.postValue(ShowPaymentDataVerifyErrorDialog(message))
                    }

                    QuickCheckoutPaymentReturnCode.API7003 -> {
                        popupLiveData.postValue(ShowNormalErrorDialog(message, PaymentAction.Nothing))
                    }

                    QuickCheckoutPaymentReturnCode.API7004 -> {
                        popupLiveData.postValue(ShowNormalErrorDialog(message, PaymentAction.SelectRetailStore))
                    }

                    else -> {
                        // Unrecognised codes show a popup with no message that only dismisses.
                        popupLiveData.postValue(ShowNormalErrorDialog(null, PaymentAction.DismissPopup))
                    }
                }
            } catch (e: Throwable) {
                // Any thrown error is logged and shown as a popup with no message and no follow-up
                // action.
                ErrorLogger.log(e)
                popupLiveData.postValue(ShowNormalErrorDialog(null, PaymentAction.Nothing))
            } finally {
                loadingLiveData.postValue(false)
                buttonStatusLiveData.postValue(ButtonClickableStatus(true, true, true))
            }
        }
    }

    enum class PaymentAction {
        DismissPopup,
        SelectRetailStore,
        Checkout,
        GoToHome,
        GoToTelriNexList,
        GoToShoppingCart,
        Nothing
    }
}
