package productsku

import skuoption.SkuOptionItem

/** A tap on one of the SKU picker's points-payment way options: it becomes the chosen one. */
class PointsPayOptionClickListener(private val host: ProductSkuView) : (SkuOptionItem) -> Unit {

    override fun invoke(item: SkuOptionItem) {
        host.viewModel.selectPointsPay(item)
    }
}
