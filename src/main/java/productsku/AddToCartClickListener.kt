/*
 * Handles clicks on the SKU add-to-cart button by checking the selected SKU and quantity against
 * the view model's state. It then takes one of three paths. A sold-out back-in-stock item leads to
 * a navigation event. A promotion-detail selection posts a basket event on the EventBus. Any other
 * selection sends analytics, builds an optional insert option and starts AddToCartCoroutine in the
 * view model's scope. Each outcome is reported back through viewModel.uiEvent, which the view
 * observes.
 */
package productsku

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.event.BasketSkuEvent
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch
import salepage.sku.AddToCartType
import skuviewmodel.AddToCartCoroutine
import skuviewmodel.SkuViewEvent
import uiutil.DebouncedClickListener

/**
 * Passes 1000L to DebouncedClickListener, and the cart logic runs in onDebouncedClick.
 */
class AddToCartClickListener(private val host: ProductSkuView) : DebouncedClickListener(1000L) {
    override fun onDebouncedClick(view: View) {
        val viewModel = host.viewModel
        val selected = viewModel.selectedSku.value
        // Nothing is selected, so the event is reset to Idle and no cart action is taken.
        if (selected == null) {
            viewModel.uiEvent.value = SkuViewEvent.Idle
            return
        }

        // Both LiveData values must already be set, or the !! throws NullPointerException.
        val stockQuantity = viewModel.stockQty.value!!
        val quantity = viewModel.quantity.value!!

        // Quantity must lie within 1..stock. For example, stock 3 with quantity 5 fails, and stock
        // 0 makes the range empty, so every quantity fails.
        if (quantity !in 1..stockQuantity) {
            // A sold-out SKU (sellingQty 0) on a back-in-stock page leads to a Navigate event with
            // the page and SKU ids. Any other bad quantity just resets the event to Idle.
            if (viewModel.skuSelection.info.detail.isBackInStock && selected.sellingQty == 0
            ) {
                val title = viewModel.skuSelection.info.detail.title
                val salePageId =
                    viewModel.skuSelection.info.detail.salePageId.toString()
                val skuID = selected.skuId.toString()
                val addToCartTypeForFA =
                    viewModel.skuSelection.addToCartType()
                viewModel.uiEvent.value =
                    SkuViewEvent.Navigate(title, salePageId, skuID, addToCartTypeForFA)
                return
            } else {
                viewModel.uiEvent.value = SkuViewEvent.Idle
                return
            }
        }

        val addToCartType = viewModel.skuSelection.addToCartType()
        // The promotion-detail path does not start the cart coroutine. It posts a BasketSkuEvent
        // and reports AddToCartDone at once.
        if (addToCartType == AddToCartType.PromotionDetail) {
            var warrantyTitle = ""
            val sa = viewModel.skuSelection
            val skuId = selected.skuId
            val qty = viewModel.quantity.value!!
            val isShowStockLabel = viewModel.skuSelection.info.isShowStockQty
            val propertyLabel = selected.propertyNameSet
            // Builds a label from the property values. "Color:Red;Size:M" splits to "Red" and "M"
            // and joins to "Red/M". A segment with no ':' is kept whole.
            if (isShowStockLabel) {
                val splitPropertyLabel =
                    propertyLabel.split(";")
                for (sequence in 0 until splitPropertyLabel.size) {
                    val property =
                        splitPropertyLabel[sequence].split(":")
                    if (sequence != 0) {
                        warrantyTitle += "/"
                    }
                    warrantyTitle += property[property.size - 1]
                }
            }

            EventBus.getDefault().post(
                BasketSkuEvent(
                    skuId.toInt(),
                    qty,
                    warrantyTitle,
                    selected.price,
                    sa.info.detail.title
                )
            )
            val p = viewModel.addToCartArgs
            AnalyticsTracker.getInstance().trackCartAction(
                p.selection.screenInfo.getScreenName(p.context),
                p.selection.screenInfo.getScreenClass(p.context),
                p.selection.detail.salePageId.toString()
            )
            viewModel.uiEvent.value = SkuViewEvent.AddToCartDone
        } else {
            val p = viewModel.addToCartArgs
            run action@{
                val quantity = viewModel.quantity.value!!
                val _imageUrl = viewModel.imageUrl.value
                // A missing image URL becomes an empty string for analytics.
                val imageUrl = _imageUrl ?: ""
                val screenName = AnalyticsTracker.getInstance().screenName

                // Buy-now tracking passes no quantity, while the add-to-cart event includes it.
                if (p.selection.addToCartType() == AddToCartType.BuyNow) {
                    AnalyticsTracker.getInstance()
                        .trackBuyNow(
                            p.context,
                            selected.price.toDouble(),
                            p.selection.detail.category,
                            p.selection.detail.salePageId.toInt(),
                            p.selection.detail.title,
                            screenName
                        )
                } else {
                    AnalyticsTracker.getInstance().trackAddToCart(
                        p.context,
                        selected.price.toDouble(),
                        p.selection.detail.category,
                        p.selection.detail.salePageId.toInt(),
                        p.selection.detail.title,
                        quantity,
                        screenName
                    )
                }

                val salePageNo = p.selection.detail.salePageId.toString()
                val pageName = p.selection.detail.title
                val price = selected.price.toDouble()
                val skuNo = selected.skuId.toString()

                // Derives the label the same way as the promotion path, for example
                // "Color:Red;Size:M" gives "Red/M", and gives an empty string when stock quantity
                // is not shown.
                val propertyText = if (p.selection.isShowStockQty) {
                    var warrantyTitle = ""
                    val splitPropertyLabel = selected.propertyNameSet.split(";")

                    for (sequence in splitPropertyLabel.indices) {
                        val property = splitPropertyLabel[sequence].split(":")
                        if (sequence != 0) {
                            warrantyTitle += "/"
                        }

                        warrantyTitle += property[property.size - 1]
                    }
                    warrantyTitle
                } else {
                    ""
                }

                AnalyticsTracker.getInstance().trackAddToCartFa(
                    quantity.toLong(),
                    salePageNo,
                    pageName,
                    price,
                    skuNo,
                    propertyText,
                    p.selection.addToCartType().getAddToCartTypeForFA(p.context),
                    null,
                    imageUrl,
                    screenName
                )
                AnalyticsTracker.getInstance().trackCartAction(
                    p.selection.screenInfo.getScreenName(p.context),
                    p.selection.screenInfo.getScreenClass(p.context),
                    p.selection.detail.salePageId.toString()
                )
                // An insert option is built only when an option is selected and either the
                // selected service parses to OnlyOnce or a gift is selected. Otherwise the
                // coroutine gets null.
                val insertItemOption = viewModel.selectedOption.value
                var insertOption: InsertItemOption? = null
                if (insertItemOption != null) {
                    // maxQty must be set whenever an option is selected, or the !! throws.
                    val maxBuyTimes = viewModel.maxQty.value!!
                    val additionalService = insertItemOption.additionalServices.firstOrNull { it.selected }
                    val gift = insertItemOption.gifts.firstOrNull { it.selected }
                    // A name that is null or not numeric gives null to BuyTypeOption.from.
                    val serviceType = BuyTypeOption.from(additionalService?.name?.toIntOrNull())
                    if (serviceType == BuyTypeOption.OnlyOnce || gift != null) {
                        insertOption = InsertItemOption(
                            serviceType.value,
                            gift?.name?.toIntOrNull() ?: 0,
                            maxBuyTimes
                        )
                    }
                }
                val addQuantity = viewModel.quantity.value!!
                // Loading is raised before the launch so the view shows progress while the
                // coroutine runs. viewModelScope cancels the work when the view model is cleared.
                viewModel.uiEvent.value = SkuViewEvent.Loading(true)
                viewModel.viewModelScope.launch(
                    block = AddToCartCoroutine(true, null, viewModel, addQuantity, selected, insertOption)
                )
            }
        }
    }
}
