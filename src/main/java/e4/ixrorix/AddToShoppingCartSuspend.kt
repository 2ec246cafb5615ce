/*
 * Runs the add-to-cart action for the product card shown in the view model's state. It posts a
 * click event and a Loading state, then loads product info, and regular-order info when it
 * applies. The sale-page status then decides the outcome: an event is posted, the SKU picker is
 * shown, or the item is added to the cart directly. Errors other than cancellation become a Failed
 * event, and the idle state is posted however the try block ends.
 */
package e4.ixrorix

import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import app.enums.SalePageStatus
import settings.AppSettings
import product.SoldOutActionType
import kotlin.coroutines.cancellation.CancellationException

@Suppress("unused")
internal suspend fun ProductCardViewModel.addToShoppingCart() {
    // With no product in state it returns before the try, so no events and no idle state are
    // posted.
    val product = state.value ?: return
    try {
        shoppingCartEvents.postValue(SendClickShoppingCartEvent(product))
        navEvents.postValue(ProductCardState.Loading)

        // 隱藏商品
        val salePageId = if (product.kind == SalePageKindDef.Hidden) {
            // Hidden pages are fetched by their hidden id; all others by their numeric id turned
            // into a string.
            product.hiddenSalePageId
        } else {
            product.id.toString()
        }
        val info = repo.getProductInfo(salePageId)

        // This stays null unless the major list marks a regular-order page; the SKU event carries
        // it either way.
        val regularOrderSalePageInfo = if (RegularSalePageChecker.isRegularOrderSalePage(info.majorList)) {
            repo.getRegularOrderInfo(salePageId)
        } else {
            null
        }

        // valueOf throws on an unknown status string, and the catch below turns that into a Failed
        // event.
        when (SalePageStatus.valueOf(info.statusDef)) {
            SalePageStatus.NoStart -> {
                // 尚未開賣
                postEvent(ProductCardEvent.Refreshed)
            }
            SalePageStatus.SoldOut -> {
                val isSoldOutRegister = SoldOutActionType.from(info.soldOutActionType) == SoldOutActionType.BACK_IN_STOCK_ALERT
                // A sold-out item opens the SKU page only if back-in-stock alerts are on and a SKU
                // must be chosen; otherwise the card is cleared.
                if (isSoldOutRegister && (info.hasSKU() || AppSettings.StringResolver.isSkuSelectionRequired())) {
                    // 庫存為零 且 有到貨通知 跳出 SKU page
                    showSkuEvents.postValue(ShowSkuEvent(info, regularOrderSalePageInfo))
                } else {
                    postEvent(ProductCardEvent.Cleared)
                }
            }
            SalePageStatus.UnListing, SalePageStatus.IsClosed -> {
                postEvent(ProductCardEvent.Retried)
            }
            SalePageStatus.Normal -> {
                when {
                    // Share-to-buy is checked first, so it wins even when SKU selection would also
                    // apply.
                    info.isShareToBuy -> {
                        postEvent(ProductCardEvent.Closed)
                    }
                    // 有 sku 或點數商品需跳 sku
                    info.hasSKU() || info.isPointsPayProduct || (AppSettings.StringResolver.isSkuSelectionRequired() && !AppSettings.StringResolver.isQuickAddToCartAllowed()) -> {
                        showSkuEvents.postValue(ShowSkuEvent(info, regularOrderSalePageInfo))
                    }
                    else -> {
                        // first() throws on an empty SKU list, which is then reported as a
                        // failure.
                        val addToCartSkuId = info.skuPropertySetList.first().SaleProductSKUId
                        when (val result = repo.addToCart(info.salePageId, addToCartSkuId)) {
                            is AddToCartResult.Success -> {
                                postEvent(ProductCardEvent.Dismissed)
                                ecommerceEvents.postValue(SendEcommerceEvent(info))
                            }
                            is AddToCartResult.Failed -> {
                                postEvent(ProductCardEvent.Failed(result.message))
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops as it should and is not reported as an
        // add-to-cart failure.
        if (e is CancellationException) throw e
        postEvent(ProductCardEvent.Failed(e.message.orEmpty()))
    } finally {
        postIdleState()
    }
}
