package skuviewmodel

import com.torlanix.data.model.shoppingcart.InsertItemOption
import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger
import returncode.ReturnCode2
import salepage.SalePageDataSource
import salepage.sku.SkuProperty

/**
 * Puts [qty] of the chosen SKU ([selected]) in the cart with the regular order's [option], then
 * reports AddToCartDone or the failure through the view model's uiEvent; [onDone] runs after
 * either. A thrown error counts as a failure and is logged when [handleException].
 */
class AddToCartCoroutine(
    private val handleException: Boolean,
    private val onDone: Runnable?,
    private val viewModel: ProductSKUViewModel,
    private val qty: Int,
    private val selected: SkuProperty,
    private val option: InsertItemOption?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val salePageId = viewModel.skuSelection.info.detail.salePageId.toInt()
            val code = SalePageDataSource().addToCart(salePageId, selected.skuId, qty, option)
            viewModel.uiEvent.value = if (ReturnCode2.API5101.name == code.ReturnCode) {
                SkuViewEvent.AddToCartDone
            } else {
                SkuViewEvent.Error(code.Message.orEmpty())
            }
        } catch (t: Throwable) {
            if (handleException) ErrorLogger.log(t)
            viewModel.uiEvent.value = SkuViewEvent.Error("")
        } finally {
            onDone?.run()
        }
    }
}
