package productsku

import app.sku.ProductSkuOptionWrapper

/** A tap on one of the SKU picker's regular order's buy type (regular or once) options: it becomes the chosen one. */
class RegularBuyOptionClickListener(private val host: ProductSkuView) : (ProductSkuOptionWrapper) -> Unit {

    override fun invoke(item: ProductSkuOptionWrapper) {
        host.viewModel.selectBuyType(item)
    }
}
