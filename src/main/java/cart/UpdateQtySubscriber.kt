package cart

import callback.QtyUpdateCallback
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Hands the reply of a cart quantity update to [callback]; a failed call is reported as
 * onFailure. Nothing is delivered once the fragment has no view any more.
 */
class UpdateQtySubscriber(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val callback: QtyUpdateCallback
) : DisposableSubscriber<ReturnCode>() {

    override fun onNext(returnCode: ReturnCode) {
        if (fragment.view != null) {
            callback.onResponse(returnCode)
        }
    }

    override fun onError(t: Throwable) {
        if (fragment.view != null) {
            callback.onFailure()
        }
    }

    override fun onComplete() {
    }
}
