package component

import cart.ShoppingCartActionState
import cart.ShoppingCartManager
import di.AppComponent
import di.ServiceLocator

/**
 * The cart's shared objects: the app-wide cart state the cart screens read and mark stale, and the
 * shopper's cart choices with the requests they ask for.
 */
class ShoppingCartComponent private constructor() {

    fun getShoppingCartDataManager(): ShoppingCartActionState =
        (ServiceLocator.get() as AppComponent).shoppingCartActionState

    fun getShoppingCartManager(): ShoppingCartManager =
        (ServiceLocator.get() as AppComponent).shoppingCartManager

    companion object {
        private val instance = ShoppingCartComponent()

        @JvmStatic
        fun getInstance(): ShoppingCartComponent = instance
    }
}
