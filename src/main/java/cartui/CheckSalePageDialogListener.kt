package cartui

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

/**
 * The OK button of the check sale page's dialogs: [code] 0 (the cart could not be loaded) leaves
 * the cart screen, 1 (an error) loads the cart again, 2 (cannot ship) only closes the dialog.
 */
class CheckSalePageDialogListener(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val code: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (code) {
            0 -> fragment.activity?.finish()
            1 -> fragment.reload()
            else -> dialog?.dismiss()
        }
    }
}
