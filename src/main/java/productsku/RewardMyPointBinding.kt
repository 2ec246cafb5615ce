package productsku

import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import router.AppRouter
import salepage.sku.AddToCartType
import skuviewmodel.ProductSKUViewModel
import skuviewmodel.SkuViewEvent

/**
 * Ties the SKU picker's events to its host's [ProductSkuCallback] while [owner] lives: a finished
 * add-to-cart closes the picker (a buy-now goes on to the cart); a sold-out SKU of a page with
 * back-in-stock alerts opens that sale page, where the alert is set; a failed one shows the
 * server's message. [clear] unties them.
 */
class RewardMyPointBinding(
    owner: LifecycleOwner,
    private val viewModel: ProductSKUViewModel,
    private val callback: ProductSkuCallback,
) {

    private val observer = Observer<SkuViewEvent> { event ->
        when (event) {
            is SkuViewEvent.AddToCartDone ->
                if (viewModel.skuSelection.addToCartType() == AddToCartType.BuyNow) callback.onNavigate() else callback.onClose()
            is SkuViewEvent.Navigate -> {
                AppRouter.routeProductPageDefault(event.salePageId.toInt()).navigate(viewModel.addToCartArgs.context, null)
                callback.onClose()
            }
            is SkuViewEvent.Error ->
                if (event.message.isNotEmpty()) Toast.makeText(viewModel.addToCartArgs.context, event.message, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }

    init {
        viewModel.uiEvent.observe(owner, observer)
    }

    fun clear() {
        viewModel.uiEvent.removeObserver(observer)
    }
}
