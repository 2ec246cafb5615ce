package productsku

import app.sku.ProductSkuOptionWrapper

/** A tap on one of the SKU picker's points-payment way options: it becomes the chosen one. */
class PointsPayOptionClickListener(private val host: ProductSkuView) : (ProductSkuOptionWrapper) -> Unit {

    override fun invoke(item: ProductSkuOptionWrapper) {
        host.viewModel.selectPointsPay(item)
    }
}
