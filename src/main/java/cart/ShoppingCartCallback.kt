package cart

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * Told when the cart was loaded or recalculated.
 */
fun interface ShoppingCartCallback {
    fun onShoppingCartLoaded(shoppingCart: ShoppingCartV4)
}
