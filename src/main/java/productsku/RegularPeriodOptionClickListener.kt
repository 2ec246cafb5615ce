package productsku

import app.sku.ProductSkuOptionWrapper

/** A tap on one of the SKU picker's regular order's delivery period options: it becomes the chosen one. */
class RegularPeriodOptionClickListener(private val host: ProductSkuView) : (ProductSkuOptionWrapper) -> Unit {

    override fun invoke(item: ProductSkuOptionWrapper) {
        host.viewModel.selectPeriod(item)
    }
}
