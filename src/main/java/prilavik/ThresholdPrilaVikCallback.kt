package prilavik

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData

/**
 * Hands a loaded threshold add-on list to [presenter].
 */
class ThresholdPrilaVikCallback(private val presenter: ThresholdPrilaVikPresenter) : PrilaVikSubscriber.Callback {
    override fun onFetched(data: PrilaVikData?) {
        presenter.onFetched(data)
    }
}
