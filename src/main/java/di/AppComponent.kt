package di

import cart.ShoppingCartManager

import cart.ShoppingCartActionState
import cartstate.ShoppingCartHelper

/**
 * The app-wide objects the cart screens share: the cart state and the helper that loads the cart
 * into it.
 */
class AppComponent {

    @JvmField
    val shoppingCartActionState = ShoppingCartActionState()

    /** The same cart state, by the name the pay-ready page reads it. */
    @JvmField
    val shoppingCartDataManager = shoppingCartActionState

    /** The shopper's cart choices and the requests they ask for. */
    @JvmField
    val shoppingCartManager = ShoppingCartManager(shoppingCartActionState)

    @JvmField
    val shoppingCartHelper = ShoppingCartHelper(shoppingCartActionState)
}
