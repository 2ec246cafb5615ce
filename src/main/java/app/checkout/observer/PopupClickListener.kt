package app.checkout.observer

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel.PaymentAction

/**
 * A button of the quick checkout popup's dialogs, by [index]: 0 is OK (nothing more), 1 goes
 * home, 2 (another payment, as the app is not installed) goes back to the cart to edit the order.
 */
class PopupClickListener(
    private val popup: QuickCheckoutOrderInfoPopup,
    private val index: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (index) {
            1 -> popup.handleAction(PaymentAction.GoToHome)
            2 -> popup.handleAction(PaymentAction.GoToShoppingCart)
            else -> popup.handleAction(PaymentAction.Nothing)
        }
    }
}
