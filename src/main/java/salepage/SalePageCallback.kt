package salepage

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import tracking.gaevents.AddCartMode

/**
 * What an add-to-cart view does for its [SalePageDataPresenter]: the request's start and end,
 * the SKU picker when the sale page needs a choice, messages, the cart, and tracking. The SKU
 * picker also reports when it is shown and hidden.
 */
interface SalePageCallback {

    /** The add-to-cart request has started. */
    fun onAddToCartSuccess() {}

    /** The add-to-cart request has ended with [errorCode] (API5101 when the item went in). */
    fun onAddToCartError(errorCode: ReturnCode) {}

    fun trackAddToCart(mode: AddCartMode, salePageId: Int) {}

    fun trackEvent(category: Int, action: Int, label: Int)

    fun trackAddToCartEvent(salePageWrapper: SalePageWrapper, mode: AddCartMode) {}

    fun showMessage(message: String)

    fun showToast(strRes: Int) {}

    fun openShoppingCart() {}

    /** The views name some steps differently; each hears the form it overrides. */
    fun trackCartModeEvent(mode: AddCartMode, count: Int) {}

    fun trackAddToCart(salePageWrapper: SalePageWrapper, addCartMode: AddCartMode) {}

    fun trackSalePage(salePage: SalePageWrapper, mode: AddCartMode) {}

    /** A cart request has ended, whatever [returnCode] it gave. */
    fun onCartRequestDone(returnCode: ReturnCode) {}

    fun onApiResult(returnCode: ReturnCode) {}

    fun showLoading() {}

    fun showErrorMessage(errorResId: Int) {}

    fun goToLogin() {}

    fun showSkuDialog(wrapper: SalePageWrapper, mode: AddCartMode, salePageRegularOrder: SalePageRegularOrder?)

    /** The SKU picker opened for this view is shown. */
    fun onShow() {}

    /** The SKU picker opened for this view is gone. */
    fun onHide() {}
}
