package ordertimes

import androidx.lifecycle.Observer
import com.torlanix.product.sku.RegularOrderTimesLayout
import productsku.ProductSkuView

/** Sets up the regular order's delivery-times field once its most deliveries are known. */
class RegularOrderTimesObserver(
    private val timesLayout: RegularOrderTimesLayout,
    private val view: ProductSkuView,
) : Observer<Int> {

    override fun onChanged(value: Int) {
        timesLayout.setup(view.lifecycleOwner, value, view.viewModel.deliverCount)
    }
}
