/*
 * Validates the email typed into the dialog on confirm. Valid input is handed to BackInStockHelper
 * and closes the dialog; invalid input shows an error and keeps the dialog open.
 */
package app.brivono

import app.event.R
import app.fragment.isValidEmail
import com.torlanix.brivono.dialog.BrivoNoDialogFragment

class BrivoNoDialogCallback(
    private val inputFragment: BrivoNoDialogFragment,
    private val dialogFragment: BrivoNoDialogFragment,
    private val helper: BackInStockHelper,
    private val salePageId: String,
    private val skuId: String
) : BrivoNoDialogFragment.Listener {

    override fun onConfirm() {
        // The empty check comes before the format check, so blank input gets the required-input
        // message rather than the format error.
        if (inputFragment.emailText.isEmpty()) {
            inputFragment.showEmailError(dialogFragment.context?.getString(R.string.required_input).orEmpty())
        } else if (inputFragment.emailText.isValidEmail) {
            // The dialog is dismissed only after a valid email has been passed on.
            BackInStockHelper.verifyEmailAndNotify(helper, salePageId, skuId, inputFragment.emailText)
            dialogFragment.dismiss()
        } else {
            inputFragment.showEmailError(dialogFragment.context?.getString(R.string.format_error).orEmpty())
        }
    }

    override fun onDismiss() {
        dialogFragment.dismiss()
    }
}
