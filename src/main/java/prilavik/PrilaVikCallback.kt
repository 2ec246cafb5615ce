package prilavik

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData

/**
 * Hands a loaded add-on list to [presenter].
 */
open class PrilaVikCallback(private val presenter: PrilaVikPresenter) : PrilaVikSubscriber.Callback {
    override fun onFetched(data: PrilaVikData?) {
        presenter.onFetched(data)
    }
}
