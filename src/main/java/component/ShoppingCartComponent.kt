package component

import cart.ShoppingCartActionState
import di.AppComponent
import di.ServiceLocator

/**
 * The cart's shared objects: the app-wide cart state the cart screens read and mark stale.
 */
class ShoppingCartComponent private constructor() {

    fun getShoppingCartDataManager(): ShoppingCartActionState =
        (ServiceLocator.get() as AppComponent).shoppingCartActionState

    companion object {
        private val instance = ShoppingCartComponent()

        @JvmStatic
        fun getInstance(): ShoppingCartComponent = instance
    }
}
