package cart

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import config.AppConfig

/**
 * The app-wide shopping cart state: the cart as the cart API last returned it (sent back when the
 * cart is recalculated) and the action the cart screens take next (fetch the cart from the
 * server, or reuse the saved one).
 */
class ShoppingCartActionState {

    /** What the cart screens do next with the cart. */
    enum class Action {
        /** Fetch the cart from the server. */
        GetShoppingCart,

        /** Reuse the saved cart. */
        FromJson,
    }

    private var action: Action = Action.GetShoppingCart

    fun getAction(): Action = action

    fun setAction(action: Action) {
        this.action = action
    }

    /** What a screen sends the cart state, as a store takes an action: [action] is what the cart screens do next. */
    fun dispatch(action: Action) {
        this.action = action
    }

    /** The saved cart; null until a cart was loaded. */
    var shoppingCart: ShoppingCartV4? = null
        private set

    /**
     * A request that changes the cart on the server is about to go out: the saved cart is stale
     * from now on, so the next load fetches the cart again.
     */
    fun beginRequest() {
        action = Action.GetShoppingCart
    }

    /** Keeps the cart API's raw answer [json] as the current cart. */
    fun saveShoppingCart(json: String) {
        shoppingCart = AppConfig.gson.fromJson(json, ShoppingCartV4::class.java)
    }
}
