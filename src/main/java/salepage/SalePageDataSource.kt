package salepage

import app.api.WebApiClient
import cart.ShoppingCartService
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.InsertItemOption
import returncode.ReturnCode2
import session.UserSessionManager
import settings.AppSettings

/**
 * The shop server's side of an add-to-cart: a sale page's info (its SKUs) and the cart request.
 */
class SalePageDataSource {

    /** The sale page's info; [SalePageWrapper.EMPTY] when the reply has no page (not API0001). */
    suspend fun getSalePage(salePageId: Int): SalePageWrapper {
        val info = WebApiClient.webCdnService.getSalePageV2Info(
            AppSettings.shopId,
            salePageId.toString(),
            AppSettings.salePageInfoOption,
            "AndroidApp",
            true,
            null,
        ).body()
        return if (info != null && ReturnCode2.API0001.name == info.returnCode) SalePageWrapper(info) else SalePageWrapper.EMPTY
    }

    /**
     * Puts [qty] of the SKU in the cart, with a regular order's [option] if any. The reply's return
     * code (API5101 when it went in); without a reply, a code with no value. Any reply drops the
     * session's cached cart so cart screens load it again, and the badges get the cart's new item
     * count (a failed count request leaves them as they were).
     */
    suspend fun addToCart(salePageId: Int, skuId: Long, qty: Int, option: InsertItemOption?): ReturnCode {
        val reply = WebApiClient.webApiService.insertShoppingCartItem(
            AppSettings.shopId,
            salePageId,
            skuId,
            qty,
            option?.buyType ?: 0,
            option?.giftId ?: 0,
            option?.maxBuyTimes ?: 0,
        ).body() ?: return ReturnCode()
        UserSessionManager.setCart(null)
        ShoppingCartService.refreshItemCount()
        return reply
    }
}
