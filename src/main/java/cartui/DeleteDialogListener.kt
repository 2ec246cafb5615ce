package cartui

import android.content.DialogInterface
import cartdata.SalePageWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

/**
 * The delete dialog's choices for a cart row: [code] 0 deletes the sale page, 1 moves it to the
 * member's favourites.
 */
class DeleteDialogListener(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val wrapper: SalePageWrapper,
    private val viewType: Int,
    private val code: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.showProgressBar()
        if (code == 0) {
            fragment.presenter.removeSalePage(wrapper.getSalePageId())
        } else {
            fragment.presenter.moveToFavorite(wrapper)
        }
    }
}
