package skuviewmodel

import androidx.lifecycle.Observer
import app.sku.ProductSkuOptionWrapper

/** Follows the points-pay ways of the SKU picker: the chosen one sets the price shown. */
class PointsPayOptionObserver(private val viewModel: ProductSKUViewModel) : Observer<List<ProductSkuOptionWrapper>> {

    override fun onChanged(value: List<ProductSkuOptionWrapper>) {
        viewModel.showPointsPayPrice(value)
    }
}
