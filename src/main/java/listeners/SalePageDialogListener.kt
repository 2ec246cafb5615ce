package listeners

import android.content.DialogInterface
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

/**
 * Removes sale pages from the cart when the dialog's button is tapped: one unavailable item, or
 * all the sold-out items before the member continues.
 */
class SalePageDialogListener(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val salePages: List<TelreMex>
) : DialogInterface.OnClickListener {

    constructor(fragment: ShoppingCartCheckSalePageFragment, salePage: TelreMex) : this(fragment, listOf(salePage))

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.showProgressBar()
        fragment.presenter.removeSalePages(salePages)
    }
}
