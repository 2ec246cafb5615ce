package eb

import cart.ShoppingCartCallback
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity

/**
 * The cart screen's cart fetch is done: the cart counts as loaded, and the check sale page opens
 * once the pay and shipping settings are in too.
 */
class ReviewLinkClickListener(private val activity: ShoppingCartActivity) : ShoppingCartCallback {

    override fun onShoppingCartLoaded(shoppingCart: ShoppingCartV4) {
        activity.cartLoaded = true
        ShoppingCartActivity.showCheckSalePageIfReady(activity)
    }
}
