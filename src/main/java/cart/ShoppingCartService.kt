package cart

import api.ShoppingCartRepository
import app.api.WebApiClient
import cartui.ShoppingCartItemCountHandler
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.InsertItemOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import settings.AppSettings

/** The shop's shopping cart on the server: putting items into it, and the badges' item count. */
object ShoppingCartService {

    /**
     * Puts [qty] of SKU [skuId] of sale page [salePageId] in shop [shopId]'s cart, with a regular
     * order's [option] if any. [note] and [isFromProductCard] tell where the tap came from; the
     * server's InsertItem call takes neither. The reply's body is the plain return code; after a
     * reply the badges get the cart's new item count.
     */
    suspend fun addToCart(
        shopId: Int,
        salePageId: Int,
        skuId: Long,
        qty: Int,
        note: String,
        giftId: Int,
        isFromProductCard: Boolean,
        option: InsertItemOption?,
    ): Response<ReturnCode> = WebApiClient.webApiService.insertShoppingCartItem(
        shopId,
        salePageId,
        skuId,
        qty,
        option?.buyType ?: 0,
        option?.giftId ?: giftId,
        option?.maxBuyTimes ?: 0,
    ).also { if (it.body() != null) refreshItemCount() }

    /** Gives the badges the cart's item count; a failed count request leaves them as they were. */
    suspend fun refreshItemCount() {
        runCatching {
            withContext(Dispatchers.IO) { ShoppingCartRepository.service.getShoppingCartItemCount(AppSettings.shopId.toString()).blockingFirst() }
        }.getOrNull()?.let(ShoppingCartItemCountHandler::onItemCount)
    }
}
