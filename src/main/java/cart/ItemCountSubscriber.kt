package cart

import cartui.ShoppingCartItemCountHandler
import com.torlanix.data.model.apiresponse.ShoppingCartItemCountReturnCode
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Passes the cart item count reply to [handler]; a failed call leaves the stored count as it was.
 */
class ItemCountSubscriber(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val handler: ShoppingCartItemCountHandler
) : DisposableSubscriber<ShoppingCartItemCountReturnCode>() {

    override fun onNext(returnCode: ShoppingCartItemCountReturnCode) {
        handler.onItemCount(returnCode)
    }

    override fun onError(t: Throwable) {
    }

    override fun onComplete() {
    }
}
