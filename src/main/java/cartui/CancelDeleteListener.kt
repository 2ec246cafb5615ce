package cartui

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

/**
 * The delete dialog's cancel button: redraws the swiped row so it slides back.
 */
class CancelDeleteListener(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val viewType: Int,
    private val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.restoreSwipedItem(viewType, position)
    }
}
