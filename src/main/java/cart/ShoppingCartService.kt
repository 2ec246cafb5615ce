package cart

import app.api.WebApiClient
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.InsertItemOption
import retrofit2.Response

/** The shop's shopping cart on the server: putting items into it. */
object ShoppingCartService {

    /**
     * Puts [qty] of SKU [skuId] of sale page [salePageId] in shop [shopId]'s cart, with a regular
     * order's [option] if any. [note] and [isFromProductCard] tell where the tap came from; the
     * server's InsertItem call takes neither. The reply's body is the plain return code.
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
    )
}
