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
    fun onAddToCartSuccess()

    /** The add-to-cart request has ended with [errorCode] (API5101 when the item went in). */
    fun onAddToCartError(errorCode: ReturnCode)

    fun trackAddToCart(mode: AddCartMode, salePageId: Int)

    fun trackEvent(category: Int, action: Int, label: Int)

    fun trackAddToCartEvent(salePageWrapper: SalePageWrapper, mode: AddCartMode)

    fun showMessage(message: String)

    fun showToast(strRes: Int)

    fun openShoppingCart()

    fun showSkuDialog(wrapper: SalePageWrapper, mode: AddCartMode, salePageRegularOrder: SalePageRegularOrder?)

    /** The SKU picker opened for this view is shown. */
    fun onShow() {}

    /** The SKU picker opened for this view is gone. */
    fun onHide() {}
}
