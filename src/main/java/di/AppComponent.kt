package di

import cart.ShoppingCartActionState
import cartstate.ShoppingCartHelper

/**
 * The app-wide objects the cart screens share: the cart state and the helper that loads the cart
 * into it.
 */
class AppComponent {

    @JvmField
    val shoppingCartActionState = ShoppingCartActionState()

    @JvmField
    val shoppingCartHelper = ShoppingCartHelper(shoppingCartActionState)
}
