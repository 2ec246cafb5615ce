package cartstate

import android.app.Activity
import androidx.lifecycle.Observer
import api.ApiCallExecutor
import api.ShoppingCartRepository
import app.rx.BaseSubscriber
import cart.ShoppingCartActionState
import cart.ShoppingCartCallback
import cartrequest.CartRequest
import com.google.gson.JsonParser
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.apiresponse.ShoppingCartItemCountReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import component.ShoppingCartComponent
import io.reactivex.disposables.Disposables
import config.AppConfig
import rx.DisposableHolder
import session.WebStorageCleaner
import settings.AppSettings

/**
 * Loads the member's cart from the server into the shared [ShoppingCartActionState] and hands the
 * parsed cart to the screen that asked; also the cart screen's other cart calls (its item count,
 * a send-to-cart code) and its watch on the requests the cart's pages ask for.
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

    /** Asks for the number of items in the cart of [shopId]; the reply goes to [subscriber]. */
    fun loadCart(shopId: Int, holder: DisposableHolder, subscriber: BaseSubscriber<ShoppingCartItemCountReturnCode>) {
        holder.disposables.add(
            ApiCallExecutor.execute(ShoppingCartRepository.service.getShoppingCartItemCount(shopId.toString()))
                .subscribeWith(subscriber)
        )
    }

    /**
     * Sends [code] (a send-to-cart link's code) so its items go into the member's cart; the reply
     * goes to [subscriber]. The saved cart is stale from then on.
     */
    fun sendToCart(holder: DisposableHolder, subscriber: BaseSubscriber<ReturnCode>, code: String) {
        state.beginRequest()
        holder.disposables.add(
            ApiCallExecutor.execute(ShoppingCartRepository.service.sendToCart(AppSettings.StringResolver.getShopId(), code))
                .subscribeWith(subscriber)
        )
    }

    /**
     * Hands [observer] each request the cart's pages send (ShoppingCartManager.requests) until
     * [holder] is cleared; requests sent while nobody watches are not kept.
     */
    fun observeCart(holder: DisposableHolder, observer: Observer<CartRequest.Type>) {
        val requests = ShoppingCartComponent.getInstance().getShoppingCartManager().requests
        requests.observeForever(observer)
        holder.disposables.add(Disposables.fromAction { requests.removeObserver(observer) })
    }

    private companion object {
        const val CART_API_VERSION = 4
    }
}
