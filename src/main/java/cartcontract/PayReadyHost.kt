package cartcontract

import cart.ShoppingCartCallback

/**
 * The screen that owns the cart on its way to payment: it loads and recalculates the cart for its
 * fragments and cancels their pending cart requests.
 */
interface PayReadyHost {

    /** Sends the saved cart to be recalculated; [callback] gets the new cart, if given. */
    fun calculateShoppingCart(callback: ShoppingCartCallback?, errorCallback: CalculateErrorCallback)

    /** Loads the member's cart; [callback] gets it, if given. */
    fun loadShoppingCart(callback: ShoppingCartCallback?)

    /** Cancels the pending cart requests. */
    fun clearDisposables()
}
