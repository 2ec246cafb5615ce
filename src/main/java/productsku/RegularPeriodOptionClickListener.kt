package productsku

import skuoption.SkuOptionItem

/** A tap on one of the SKU picker's regular order's delivery period options: it becomes the chosen one. */
class RegularPeriodOptionClickListener(private val host: ProductSkuView) : (SkuOptionItem) -> Unit {

    override fun invoke(item: SkuOptionItem) {
        host.viewModel.selectPeriod(item)
    }
}
