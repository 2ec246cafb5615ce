/*
 * Declares what a presenter can tell the cart's check sale page to do. Every member but
 * getFooterController returns nothing, so the presenter reads nothing back from the page except
 * the shipping footer controller. Paired calls such as show/hide, enable/disable and
 * showProgressBar/hideProgressBar each set one piece of page state, and the caller must make the
 * matching call to undo it.
 */
package cartui

import android.content.DialogInterface
import cartdata.ShoppingCartItem
import cartdata.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import footer.ShippingFooterController
import loyalty.LoyaltyPointData
import viewdata.AlertInfo
import viewdata.RetailStoreViewData
import java.math.BigDecimal

/**
 * The cart's check sale page (step 1) as its presenter drives it: the cart list, the top and
 * bottom messages, the next-step button, dialogs and the screens it moves on to.
 */
interface CheckSalePageView {
    fun renderShoppingCart(shoppingCartDataList: ArrayList<ShoppingCartItem>)

    /**
     * The listener defaults to null, so a caller may pass only the message.
     */
    fun showAlertDialog(message: String, listener: DialogInterface.OnClickListener? = null)

    fun showStep1ApiError()

    fun hideProgressBar()

    fun showProgressBar()

    fun showCouponReceiveSuccess()

    fun goToCheckoutAndDelivery(list: ShoppingCartV4)

    fun showTopError(shoppingCartV4: ShoppingCartV4)

    /**
     * OptionalTypeChangeCallback passes null here when an optional type change request fails
     * outright.
     */
    fun showSystemBusyDialog(listener: DialogInterface.OnClickListener?)

    fun popBackStack()

    fun hideRetailStoreInfo()

    fun showRetailStoreInfo(wrapper: RetailStoreViewData)

    fun showAlertInfoDialog(wrapper: AlertInfo)

    fun showErrorDialog(message: String)

    fun enableNextStep()

    fun disableNextStep()

    fun hideBottomNoSpaceError()

    fun showBottomNoSpaceError()

    fun hideBottomError()

    fun showCanNotShippingDialog()

    fun showBubbleHint(message: String)

    fun hideBubbleHint()

    fun showOverShippingLimit(priceLimit: BigDecimal)

    fun showUnderShippingLimit(priceLimit: BigDecimal)

    fun setLoyaltyPointData(data: LoyaltyPointData, onDataChanged: (Boolean, BigDecimal, BigDecimal) -> Unit)

    fun showNotSelectedShippingDialog()

    fun goToLogin()

    /**
     * In OptionalTypeChangeCallback's terms, this is the direct change (mode 0). On a failed
     * reply, the row at position is redrawn as it was.
     */
    fun changeOptionalType(wrapper: SalePageWrapper, optionalTypeDef: String, optionalTypeId: Int, position: Int)

    /**
     * This is the change made after the sale page's optional data was checked, which
     * OptionalTypeChangeCallback calls mode 1.
     */
    fun changeOptionalTypeWithCheck(wrapper: SalePageWrapper, optionalTypeDef: String, optionalTypeId: Int, position: Int)

    fun showToast(message: String, duration: Int)

    fun showConfirmDialog(
        message: String,
        positiveClick: DialogInterface.OnClickListener,
        neutralClick: DialogInterface.OnClickListener
    )

    /**
     * This is the only member with a return value; the presenter reaches the shipping footer
     * through it.
     */
    fun getFooterController(): ShippingFooterController

    /**
     * The viewType and position name the swiped row. DeleteDismissListener hands them to
     * restoreSwipedItem when the dialog closes without a choice.
     */
    fun showDeleteDialog(wrapper: SalePageWrapper, viewType: Int, position: Int)

    fun showSoldOutDialog(soldOutList: List<TelreMex>)

    /** Sends the wrapper's new quantity; [count] is the quantity to go back to on failure. */
    fun updateQty(wrapper: SalePageWrapper, count: Int)

    fun goToSelectRetailStore()

    fun openRedirectUrl(redirectUrl: String)

    fun reload()

    fun showEmptyView()
}
