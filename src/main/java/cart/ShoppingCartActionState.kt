package cart

/**
 * The app-wide shopping cart state: the cart as the cart API last returned it (raw JSON, sent back
 * as is when the cart is recalculated) and the action the cart screens take next (fetch the cart
 * from the server, or rebuild it from the saved JSON).
 */
class ShoppingCartActionState {

    /** What the cart screens do next with the cart. */
    enum class Action {
        /** Fetch the cart from the server. */
        GetShoppingCart,

        /** Read the cart from the saved JSON. */
        FromJson,
    }

    var action: Action = Action.GetShoppingCart

    private var shoppingCart: String = ""

    /**
     * A request that changes the cart on the server is about to go out: the saved cart is stale
     * from now on, so the next load fetches the cart again.
     */
    fun beginRequest() {
        action = Action.GetShoppingCart
    }

    /** The saved cart JSON; empty until a cart was loaded. */
    fun getShoppingCart(): String = shoppingCart

    /** Keeps [json] as the current cart. */
    fun saveShoppingCart(json: String) {
        shoppingCart = json
    }
}
