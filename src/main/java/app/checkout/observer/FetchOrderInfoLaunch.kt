/*
 * Loads one quick-checkout order through viewModel.repo and fans the result out to the view
 * model's LiveData fields. invoke must run in a coroutine: it raises the loading flag and disables
 * all three buttons, fetches, posts each derived value, then re-enables the buttons. Any failure
 * other than cancellation posts ShowNormalErrorDialog with DismissPopup instead. The loading flag
 * is cleared on every path.
 */
package app.checkout.observer

import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import java.math.BigDecimal
import kotlin.coroutines.cancellation.CancellationException
import logging.log

/**
 * showError gates only logging; the error dialog is posted either way.
 */
class FetchOrderInfoLaunch(
    private val showError: Boolean,
    private val viewModel: QuickCheckoutViewModel,
    private val shopId: String,
    private val orderId: String,
    private val couponCode: String,
) {
    suspend operator fun invoke() {
        try {
            viewModel.loadingLiveData.postValue(true)
            viewModel.buttonStatusLiveData.postValue(
                QuickCheckoutViewModel.ButtonClickableStatus(
                    editButtonStatus = false,
                    confirmButtonStatus = false,
                    checkoutButtonStatus = false,
                )
            )
            // Suspends on the repo call. A throw here skips every post below, so the buttons stay
            // disabled and only the error dialog and loading=false follow.
            val respData = viewModel.repo.fetchOrderInfo(shopId, orderId, couponCode)
            viewModel.payInfoLiveData.postValue(
                QuickCheckoutViewModel.ReceiverInfo(
                    name = respData.receiverName,
                    phone = respData.receiverPhone,
                    address = respData.receiverAddress,
                )
            )
            with(respData.paymentType) {
                viewModel.receiverInfoLiveData.postValue(
                    QuickCheckoutViewModel.PayInfo(first, second)
                )
            }
            viewModel.storeListLiveData.postValue(respData.total)
            viewModel.receiverInfoDialogLiveData.postValue(respData.shipping)
            // compareTo ignores scale, so 0.00 counts as zero and is not posted, while equals
            // would treat 0.00 and ZERO as different. A skipped post leaves the LiveData's
            // previous value in place.
            if (respData.shippingDiscount.compareTo(BigDecimal.ZERO) != 0) {
                viewModel.promotionInfoLiveData.postValue(respData.shippingDiscount)
            }
            if (respData.discount.compareTo(BigDecimal.ZERO) != 0) {
                viewModel.couponListLiveData.postValue(
                    QuickCheckoutViewModel.PromotionInfo(
                        respData.discount,
                        respData.isPromoCodeApplied,
                        respData.promoCodeTitle,
                    )
                )
            }
            if (respData.coupon.compareTo(BigDecimal.ZERO) != 0) {
                viewModel.invoiceLiveData.postValue(respData.coupon)
            }
            viewModel.shippingLiveData.postValue(respData.payment)
            viewModel.paymentListLiveData.postValue(respData.cartItems)
            with(respData.nextButtonStatus) {
                viewModel.errorLiveData.postValue(
                    ShowCheckoutBlockMessage(isEnable, message)
                )
            }
            val alertData = respData.nextStepAlert
            // A missing alert or a false showPopup posts nothing.
            if (alertData?.showPopup == true) {
                viewModel.loadingStateLiveData.postValue(
                    ShowNextStepAlert(alertData)
                )
            }
            viewModel.cartItemsLiveData.postValue(respData.isShowLimitPurchase)
            // Checkout follows the server's next-step flag, while edit and confirm are re-enabled
            // on every successful load.
            viewModel.buttonStatusLiveData.postValue(
                QuickCheckoutViewModel.ButtonClickableStatus(
                    editButtonStatus = true,
                    confirmButtonStatus = true,
                    checkoutButtonStatus = respData.nextButtonStatus.isEnable,
                )
            )
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working, and the finally block still clears
            // loading.
            if (e is CancellationException) throw e
            if (showError) {
                e.log()
            }
            viewModel.popupLiveData.postValue(
                ShowNormalErrorDialog(
                    message = null,
                    action = QuickCheckoutViewModel.PaymentAction.DismissPopup,
                )
            )
        } finally {
            viewModel.loadingLiveData.postValue(false)
        }
    }
}
