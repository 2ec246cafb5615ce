package db

import cart.ShoppingCartCallback
import cartcontract.CalculateErrorCallback

/**
 * The screen that hosts the pay-ready (checkout) web page: the checkout web page's events come to
 * it (a warning, an abort, a link back to the shopping cart, the payment completed), and a host
 * that owns the cart also loads and recalculates it for its fragments and cancels their pending
 * cart requests. A host overrides only what it handles; the rest does nothing.
 */
interface PayReadyHost {

    /** The checkout page sent a warning [message]. */
    fun onPayWarning(message: String) {}

    /** The checkout page was left without paying. */
    fun onPayAbort() {}

    /** The checkout page links back to the shopping cart at [url]. */
    fun onRouteToShoppingCart(url: String) {}

    /** The payment is completed. */
    fun onPayCompleted() {}

    /** Sends the saved cart to be recalculated; [callback] gets the new cart, if given. */
    fun calculateShoppingCart(callback: ShoppingCartCallback?, errorCallback: CalculateErrorCallback) {}

    /** Loads the member's cart; [callback] gets it, if given. */
    fun loadShoppingCart(callback: ShoppingCartCallback?) {}

    /** Cancels the pending cart requests. */
    fun clearDisposables() {}
}
