package cart

import cartui.OptionalTypeChangeCallback
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Hands the reply of an optional type change made after the sale page's optional data was
 * loaded (the checked change) to [callback].
 */
class OptionalTypeCheckSubscriber(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val callback: OptionalTypeChangeCallback
) : DisposableSubscriber<ReturnCode>() {

    override fun onNext(returnCode: ReturnCode) {
        callback.onResponse(returnCode)
    }

    override fun onError(t: Throwable) {
        callback.onFailure()
    }

    override fun onComplete() {
    }
}
