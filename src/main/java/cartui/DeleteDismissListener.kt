package cartui

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

/**
 * The delete dialog closed without a choice: redraws the swiped row so it slides back.
 */
class DeleteDismissListener(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val viewType: Int,
    private val position: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        fragment.restoreSwipedItem(viewType, position)
    }
}
