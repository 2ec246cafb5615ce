package reachqtylist

import app.rx.BaseSubscriber
import cart.ShoppingCartCallback
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import config.AppConfig
import refresh.CartRefreshable

/**
 * Takes the raw cart reply (JSON text) of a cart screen's ([screen]) cart request and hands the
 * parsed cart to [callback].
 */
class ShoppingCartResponseSubscriber(
    private val screen: CartRefreshable,
    private val callback: ShoppingCartCallback
) : BaseSubscriber<String>() {

    override fun onNext(json: String) {
        callback.onShoppingCartLoaded(AppConfig.gson.fromJson(json, ShoppingCartV4::class.java))
    }
}
