package skuviewmodel

import androidx.lifecycle.Observer
import skuoption.SkuOptionItem

/** Follows the points-pay ways of the SKU picker: the chosen one sets the price shown. */
class PointsPayOptionObserver(private val viewModel: ProductSKUViewModel) : Observer<List<SkuOptionItem>> {

    override fun onChanged(value: List<SkuOptionItem>) {
        viewModel.showPointsPayPrice(value)
    }
}
