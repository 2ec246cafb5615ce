/*
 * Turns the outcome of the optional type change request into one callback call: onResponse with
 * the reply, or onFailure on error.
 */
package cart

import cartui.OptionalTypeChangeCallback
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Hands the reply of a cart item's optional (buy) type change to [callback].
 */
class OptionalTypeSubscriber(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val callback: OptionalTypeChangeCallback
) : DisposableSubscriber<ReturnCode>() {

    override fun onNext(returnCode: ReturnCode) {
        callback.onResponse(returnCode)
    }

    /**
     * Every error reaches the callback as a bare onFailure, and the Throwable is dropped.
     */
    override fun onError(t: Throwable) {
        callback.onFailure()
    }

    override fun onComplete() {
    }
}
