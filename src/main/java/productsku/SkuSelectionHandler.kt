/*
 * A function object that forwards a chosen SKU option to the host view's view model through
 * select().
 */
package productsku

import app.sku.ProductSkuOptionWrapper

class SkuSelectionHandler(private val host: ProductSkuView) :
    (ProductSkuOptionWrapper) -> Unit {
    override fun invoke(option: ProductSkuOptionWrapper) {
        val viewModel = host.viewModel
        viewModel.select(option)
    }
}
