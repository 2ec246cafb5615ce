/*
 * Error-dialog event holding an optional message and a QuickCheckoutViewModel.PaymentAction.
 */
package app.checkout.observer

import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

data class ShowNormalErrorDialog(
    val message: String?,
    val action: QuickCheckoutViewModel.PaymentAction,
)
