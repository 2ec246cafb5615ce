package salepage

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.event.StringRes2
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.ui.ProductBottomButton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import returncode.ReturnCode2
import salepage.sku.AddToCartType
import tracking.gaevents.AddCartMode

/**
 * Adds one sale page to the cart for an add-to-cart view ([callback]): with the sale page's info
 * (set on [salePageData] or loaded from [dataSource] and kept in its cache), a page whose SKU,
 * points payment or regular order must be chosen opens the SKU picker; otherwise one unit of
 * [skuId] (or of the page's only SKU) goes in the cart. A buy-now then opens the cart; a page that
 * can't be loaded asks to try again.
 */
class SalePageDataPresenter(
    event: AddCartMode,
    private val callback: SalePageCallback,
    private val dataSource: SalePageDataSource,
) {

    /** Runs the requests; without one they run in the presenter's own main-thread scope. */
    var lifecycleOwner: LifecycleOwner? = null

    val salePageData = SalePageData()

    /** Told of every cart result, with whether it was a buy-now. */
    var addCartListener: ProductBottomButton.ButtonClickListener? = null

    var salePageId: Int = 0

    var mode: AddCartMode = event

    /** The SKU to add; 0 when the sale page's own SKU (or the picker) decides. */
    var skuId: Int = 0

    private val ownScope: CoroutineScope by lazy { MainScope() }

    private val retryHandler = CoroutineExceptionHandler { _, _ ->
        callback.onAddToCartError(ReturnCode())
        callback.showToast(StringRes2.retry_message)
        callback.showErrorMessage(StringRes2.retry_message)
    }

    private val scope: CoroutineScope
        get() = lifecycleOwner?.lifecycleScope ?: ownScope

    /** A click on the view adds its sale page, as [addToCart] does. */
    fun onClick() = addToCart()

    fun addToCart() {
        callback.showLoading()
        scope.launch(retryHandler) {
            val wrapper = salePageData.salePageWrapper
                ?: salePageData.cache.items[salePageId]
                ?: dataSource.getSalePage(salePageId).also {
                    if (it !== SalePageWrapper.EMPTY) salePageData.cache.items[salePageId] = it
                }
            if (wrapper === SalePageWrapper.EMPTY) {
                callback.showToast(StringRes2.retry_message)
                callback.showErrorMessage(StringRes2.retry_message)
                return@launch
            }
            val regularOrder = salePageData.salePageRegularOrder
            if (skuId == 0 && (wrapper.hasSKU() || wrapper.isPointsPayProduct || regularOrder != null)) {
                callback.showSkuDialog(wrapper, mode, regularOrder)
                return@launch
            }
            val sku = if (skuId != 0) skuId.toLong() else wrapper.skuPropertySetList[0].SaleProductSKUId
            callback.onAddToCartSuccess()
            val code = dataSource.addToCart(wrapper.salePageId, sku, 1, null)
            onCartResult(wrapper, code)
        }
    }

    private fun onCartResult(wrapper: SalePageWrapper, code: ReturnCode) {
        val isBuyNow = mode.eventType == AddToCartType.BuyNow
        callback.onApiResult(code)
        callback.onAddToCartError(code)
        if (ReturnCode2.API5101.name == code.ReturnCode) {
            callback.trackAddToCart(mode, wrapper.salePageId)
            callback.trackCartModeEvent(mode, 1)
            callback.trackAddToCartEvent(wrapper, mode)
            callback.trackAddToCart(wrapper, mode)
            callback.trackSalePage(wrapper, mode)
            if (isBuyNow) {
                callback.openShoppingCart()
            } else {
                callback.showToast(StringRes2.add_cart_success)
            }
        } else {
            callback.showMessage(code.Message.orEmpty())
        }
        addCartListener?.onCartResult(isBuyNow)
        callback.onCartRequestDone(code)
    }

    /** The sale page the view shows, its regular order, and the pages loaded before. */
    class SalePageData {
        val cache = Cache()
        var salePageWrapper: SalePageWrapper? = null
        var salePageRegularOrder: SalePageRegularOrder? = null
    }

    /** Sale page infos already loaded, by sale page id. */
    class Cache {
        val items: MutableMap<Int, SalePageWrapper> = mutableMapOf()
    }
}
