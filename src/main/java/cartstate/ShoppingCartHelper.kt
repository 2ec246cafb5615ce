package cartstate

import android.app.Activity
import api.ShoppingCartRepository
import app.rx.BaseSubscriber
import cart.ShoppingCartActionState
import cart.ShoppingCartCallback
import com.google.gson.JsonParser
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import config.AppConfig
import rx.DisposableHolder
import session.WebStorageCleaner
import settings.AppSettings

/**
 * Loads the member's cart from the server into the shared [ShoppingCartActionState] and hands the
 * parsed cart to the screen that asked.
 */
class ShoppingCartHelper(private val state: ShoppingCartActionState) {

    /**
     * Fetches the cart of the app's shop; the raw answer is saved before it is parsed. The request
     * is tracked in [holder] so the screen can cancel it.
     */
    fun load(activity: Activity, holder: DisposableHolder, callback: ShoppingCartCallback?) {
        // The cart of the shop web's session; no member access token goes with this request.
        val webSession = WebStorageCleaner(activity)
        val disposable = ShoppingCartRepository
            .getShoppingCart(
                AppSettings.StringResolver.getShopId(),
                AppSettings.StringResolver.getLanguageCode(),
                null,
                webSession.getSessionId(),
                webSession.getSessionToken(),
                CART_API_VERSION,
            )
            .subscribeWith(object : BaseSubscriber<String>() {
                override fun onNext(value: String) {
                    state.saveShoppingCart(value)
                    val shoppingCart = AppConfig.gson.fromJson(JsonParser().parse(value), ShoppingCartV4::class.java)
                    callback?.onShoppingCartLoaded(shoppingCart)
                }
            })
        holder.disposables.add(disposable)
    }

    private companion object {
        const val CART_API_VERSION = 4
    }
}
