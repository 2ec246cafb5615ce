package productsku

import skuoption.SkuOptionItem

/** A tap on one of the SKU picker's regular order's buy type (regular or once) options: it becomes the chosen one. */
class RegularBuyOptionClickListener(private val host: ProductSkuView) : (SkuOptionItem) -> Unit {

    override fun invoke(item: SkuOptionItem) {
        host.viewModel.selectBuyType(item)
    }
}
