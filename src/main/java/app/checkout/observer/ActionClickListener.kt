package app.checkout.observer

import android.content.DialogInterface
import action.ActionType
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import nextstep.ButtonType
import nextstep.DiscountInfo

/**
 * A button of the next-step alert: a Navigate button opens its path on the shop's web host,
 * any other only closes the alert. [index] is 0 for the confirm button and 1 for the other.
 */
class ActionClickListener(
    private val popup: QuickCheckoutOrderInfoPopup,
    private val button: DiscountInfo.ButtonInfo,
    val index: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (button.type == ButtonType.Navigate) {
            popup.handleEvent(ActionType.Redirect, button.path)
        }
    }
}
