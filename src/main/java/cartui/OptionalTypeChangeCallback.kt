package cartui

import api.ReturnCodeType
import cartdata.SalePageWrapper
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

/**
 * The outcome of changing a cart row's optional (buy) type; [mode] 0 is a direct change, 1 one
 * made after the sale page's optional data was checked. Success loads the cart again; otherwise
 * the row at [position] is redrawn as it was and the reason is shown.
 */
class OptionalTypeChangeCallback(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val wrapper: SalePageWrapper,
    private val position: Int,
    private val mode: Int
) {

    fun onResponse(returnCode: ReturnCode) {
        if (ReturnCodeType.API0001.name == returnCode.ReturnCode) {
            fragment.presenter.refreshShoppingCart()
        } else {
            fragment.restoreSwipedItem(wrapper.getViewType(), position)
            fragment.showErrorDialog(returnCode.Message.orEmpty())
        }
    }

    fun onFailure() {
        fragment.restoreSwipedItem(wrapper.getViewType(), position)
        fragment.showSystemBusyDialog(null)
    }
}
