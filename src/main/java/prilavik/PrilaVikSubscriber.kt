package prilavik

import api.ReturnCodeType
import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData
import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikReturnCode
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Receives an add-on list reply for [repository]'s cart group: an API0001 reply goes to
 * [callback]; any other reply or a failed call leaves the list unloaded.
 */
class PrilaVikSubscriber(
    private val repository: PrilaVikModel.Repository,
    private val callback: Callback
) : DisposableSubscriber<PrilaVikReturnCode>() {

    /** Told the loaded sale pages. */
    interface Callback {
        fun onFetched(data: PrilaVikData?)
    }

    override fun onNext(returnCode: PrilaVikReturnCode) {
        if (ReturnCodeType.API0001.name == returnCode.ReturnCode) {
            callback.onFetched(returnCode.Data)
        }
    }

    override fun onError(t: Throwable) {
    }

    override fun onComplete() {
    }
}
