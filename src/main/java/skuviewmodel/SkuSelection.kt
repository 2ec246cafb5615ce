package skuviewmodel

import android.content.Context
import com.torlanix.R
import salepage.sku.AddToCartType
import tracking.gaevents.AddCartMode

/** The sale page the SKU picker sells, and where its add-to-cart started. */
class SkuSelection(val info: SkuSelectionInfo) {

    fun addToCartType(): AddToCartType = info.addToCartType()
}

/**
 * The picker's sale page ([detail]), whether SKU stock is shown, the screen its tracking names and
 * the add-to-cart's origin.
 */
class SkuSelectionInfo(
    val detail: SkuDetail,
    val isShowStockQty: Boolean,
    val screenInfo: SkuScreenInfo,
    private val mode: AddCartMode,
) {
    fun addToCartType(): AddToCartType = mode.eventType
}

/** The sale page's id, title and shop category; [isBackInStock] when sold-out SKUs take alerts. */
data class SkuDetail(
    val salePageId: Long,
    val title: String,
    val category: Int,
    val isBackInStock: Boolean,
)

/** The picker's screen as cart tracking names it. */
class SkuScreenInfo {

    fun getScreenName(context: Context): String = context.getString(R.string.ga_screen_name_product_sku_relay_page)

    fun getScreenClass(context: Context): String = "ProductSKUDialogFragment"
}

/** What an add-to-cart from the picker reports with: a context and the picker's sale page. */
class AddToCartArgs(val context: Context, val selection: SkuSelectionInfo)

/** A regular order's chosen extras as the cart request takes them: buy types and gifts. */
data class SkuAddOnSelection(
    val additionalServices: List<SkuAddOn>,
    val gifts: List<SkuAddOn>,
)

/** One extra: its value ([name], a buy type or gift id) and whether it is chosen. */
data class SkuAddOn(val name: String, val selected: Boolean)
