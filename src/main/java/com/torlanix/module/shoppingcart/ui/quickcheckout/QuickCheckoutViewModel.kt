package com.torlanix.module.shoppingcart.ui.quickcheckout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import action.ActionType
import app.checkout.observer.FetchOrderInfoLaunch
import app.checkout.observer.ProductItem
import settings.AppSettings
import app.api.QuickCheckoutPaymentUrlCoroutine
import app.checkout.observer.CartItem
import app.checkout.observer.QuickCheckoutRepo
import app.checkout.observer.ShowCheckoutBlockMessage
import app.checkout.observer.ShowNextStepAlert
import app.checkout.observer.ShowNormalErrorDialog
import app.checkout.observer.ShowPaymentDataVerifyErrorDialog
import com.torlanix.data.model.px.QuickCheckoutPaymentReturnCode
import com.torlanix.data.model.px.QuickCheckoutRequestBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import java.math.BigDecimal

class QuickCheckoutViewModel(val repo: QuickCheckoutRepo = QuickCheckoutRepo()) : ViewModel() {

    /**
     * These are created lazily. Buttons start enabled; the order info ones hold what
     * FetchOrderInfoLaunch posts (receiver, pay type, amounts, items) and start empty.
     */
    val loadingLiveData by lazy { MutableLiveData(false) }
    val buttonStatusLiveData by lazy { MutableLiveData(ButtonClickableStatus(true, true, true)) }
    val payInfoLiveData by lazy { MutableLiveData<ReceiverInfo>() }
    val receiverInfoLiveData by lazy { MutableLiveData<PayInfo>() }
    val storeListLiveData by lazy { MutableLiveData<BigDecimal>() }
    val receiverInfoDialogLiveData by lazy { MutableLiveData<BigDecimal>() }
    val promotionInfoLiveData by lazy { MutableLiveData<BigDecimal>() }
    val couponListLiveData by lazy { MutableLiveData<PromotionInfo>() }
    val invoiceLiveData by lazy { MutableLiveData<BigDecimal>() }
    val shippingLiveData by lazy { MutableLiveData<BigDecimal>() }
    val paymentListLiveData by lazy { MutableLiveData<List<CartItem>>() }
    val cartItemsLiveData by lazy { MutableLiveData<Boolean>() }

    val totalLiveData by lazy { MutableLiveData<Long>() }

    val paymentUrlLiveData by lazy { MutableLiveData<String>() }
    val errorLiveData by lazy { MutableLiveData<ShowCheckoutBlockMessage>() }
    val popupLiveData by lazy { MutableLiveData<ShowNormalErrorDialog>() }
    val loadingStateLiveData by lazy { MutableLiveData<ShowNextStepAlert>() }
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
                if (e is CancellationException) throw e
                // Any other thrown error is logged and shown as a popup with no message and no
                // follow-up action.
                ErrorLogger.log(e)
                popupLiveData.postValue(ShowNormalErrorDialog(null, PaymentAction.Nothing))
            } finally {
                loadingLiveData.postValue(false)
                buttonStatusLiveData.postValue(ButtonClickableStatus(true, true, true))
            }
        }
    }

    /**
     * The order info as QuickCheckoutOrderInfoPopup shows it, read off the LiveData that
     * FetchOrderInfoLaunch posts to: the receiver, the item summary, the amounts, the footer
     * buttons, and the checkout outcome (the payment page to open, or the follow-up action).
     */
    val receiverInfo: LiveData<com.torlanix.module.shoppingcart.ui.quickcheckout.ReceiverInfo> by lazy {
        payInfoLiveData.map { receiver ->
            if (receiver.name.isBlank() && receiver.phone.isBlank()) {
                com.torlanix.module.shoppingcart.ui.quickcheckout.ReceiverInfo.Empty
            } else {
                com.torlanix.module.shoppingcart.ui.quickcheckout.ReceiverInfo.WithInfo(
                    receiver.name,
                    receiver.phone,
                    if (receiver.address.isBlank()) RecipientAddress.Empty else RecipientAddress.WithAddress(receiver.address)
                )
            }
        }
    }
    val productsInfo: LiveData<String> by lazy {
        paymentListLiveData.map { items ->
            items.filterIsInstance<ProductItem>().filter { it.type == ProductType.Normal }.joinToString("\n") { it.name }
        }
    }
    val productsCount: LiveData<Int> by lazy {
        paymentListLiveData.map { items ->
            items.filterIsInstance<ProductItem>().filter { it.type == ProductType.Normal && it.count > 0 }.sumOf { it.count }
        }
    }
    val shippingFee: LiveData<ShippingFee> by lazy { receiverInfoDialogLiveData.map { ShippingFee(it) } }
    val shippingFeeDiscountText: LiveData<String> by lazy { promotionInfoLiveData.map { "-" + it.abs().toPlainString() } }
    val shippingFeeDiscountGroupVisible: LiveData<Boolean> by lazy { promotionInfoLiveData.map { it.signum() != 0 } }
    val paymentAmount: LiveData<BigDecimal> by lazy { shippingLiveData }
    val promotionDiscount: LiveData<DiscountLabel> by lazy { couponListLiveData.map { DiscountLabel.of(it.discount) } }
    val couponDiscount: LiveData<DiscountLabel> by lazy { invoiceLiveData.map { DiscountLabel.of(it) } }
    val errorMessage: LiveData<String?> by lazy {
        errorLiveData.map { if (it.isEnable || it.message.isBlank()) null else it.message }
    }
    val orderTotalPrice: LiveData<BigDecimal> by lazy { storeListLiveData }

    /** A blocked checkout leaves only the confirm button; otherwise edit and checkout show. */
    val confirmButtonVisible: LiveData<Boolean> by lazy { errorLiveData.map { !it.isEnable } }
    val editCartVisible: LiveData<Boolean> by lazy { cartItemsLiveData }
    val paymentButtonVisible: LiveData<Boolean> by lazy { errorLiveData.map { it.isEnable } }
    val progressbarVisible: LiveData<Boolean> by lazy { loadingLiveData }
    val payType: LiveData<PayTypeLabel> by lazy { receiverInfoLiveData.map { PayTypeLabel(it.displayName) } }

    /**
     * A page on the shop's web host for the popup to open; no reply posts one (the payment URL
     * opens the quick checkout web page through QuickCheckoutObserver, the next step alert's
     * buttons call the popup's handleEvent themselves).
     */
    val requestEvent: LiveData<RequestEvent> by lazy { MutableLiveData<RequestEvent>() }

    /** The follow-up action of a failed checkout or order info request. */
    val showActionSheet: LiveData<PaymentAction> by lazy { popupLiveData.map { it.action } }

    /**
     * Loads the order info for [serviceType] (the retail store type's value) with the promo code
     * the shop web keeps (the order info request takes the code alone, not its
     * [promoCodePoolGroupId]); the results arrive on the LiveData above.
     */
    fun observeOrderInfoWithRetailStore(serviceType: String, promoCode: String?, promoCodePoolGroupId: String?) {
        viewModelScope.launch {
            FetchOrderInfoLaunch(
                true,
                this@QuickCheckoutViewModel,
                AppSettings.getShopId().toString(),
                serviceType,
                promoCode.orEmpty()
            )()
        }
    }

    private fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> =
        Transformations.map(this) { transform(it) }

    /** An order amount row of the popup. */
    data class ShippingFee(val shippingFee: BigDecimal)

    /** A discount row: shown with the minus sign and in red when [isVisible]. */
    data class DiscountLabel(val isVisible: Boolean, val discountLabelText: String) {
        companion object {
            fun of(discount: BigDecimal) = DiscountLabel(discount.signum() != 0, discount.abs().toPlainString())
        }
    }

    /** The pay type row's text. */
    data class PayTypeLabel(val label: String)

    /** A request for the popup: [actionType] with its [data] (for Redirect, a path on the shop's web host). */
    data class RequestEvent(val actionType: ActionType, val data: String?)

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
