package clicks

import android.view.View
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartRetailStoreSelector
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

/**
 * The check sale page's taps: the next-step button goes on to checkout, the retail store bar's
 * change button opens the store selection.
 */
class ViewClickListener private constructor(
    private val fragment: ShoppingCartCheckSalePageFragment?,
    private val selector: ShoppingCartRetailStoreSelector?
) : View.OnClickListener {

    constructor(fragment: ShoppingCartCheckSalePageFragment) : this(fragment, null)

    constructor(selector: ShoppingCartRetailStoreSelector) : this(null, selector)

    override fun onClick(v: View?) {
        fragment?.presenter?.proceed()
        selector?.openStoreSelection()
    }
}
