/*
 * Loads sale page data and adds items to the cart through the web API and CDN clients, using a
 * shop id read once when the repo is built. getProductInfo first loads the sale page through
 * getSalePageV2Info, then adds real-time data fetched for that page's id. A missing body or a
 * return code other than API0001 gives SalePageWrapper.EMPTY or null instead of a partial result.
 */
package e4.ixrorix

import app.api.WebApiClient
import cart.ShoppingCartService
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import settings.AppSettings
import returncode.ReturnCode2
import session.UserSessionManager

class ProductCardComponentRepo {
    private val shopId = AppSettings.StringResolver.getShopId()

    suspend fun getProductInfo(key: String): SalePageWrapper {
        val salePage: SalePageWrapper = getSalePageV2Info(shopId, key)
        // Returns early, so no real-time request is made for a page that failed to load.
        if (salePage == SalePageWrapper.EMPTY) return salePage
        val id: Int = salePage.salePageId
        val realTime = WebApiClient.webApiService.getSalePageRealTimeData(id)?.body()
        // A missing real-time body still keeps the page info, paired with
        // SalePageRealTimeData.EMPTY.
        return SalePageWrapper(
            salePage.salePageInfo,
            realTime ?: SalePageRealTimeData.EMPTY
        )
    }

    /**
     * Yields null unless a body arrives whose return code is API0001.
     */
    suspend fun getRegularOrderInfo(key: String) =
        WebApiClient.webCdnService.getRegularSalePageSetting(shopId, key).body()
            ?.takeIf { ReturnCode2.API0001.name == it.returnCode }?.data

    suspend fun getSalePageV2Info(shopId: Int, key: String): SalePageWrapper {
        val webCdnService = WebApiClient.webCdnService
        var v = AppSettings.salePageInfoOption
        return webCdnService.getSalePageV2Info(shopId, key, v, "AndroidApp", true, null)?.body()
            ?.let { it: SalePageV2Info ->
                if (ReturnCode2.API0001.name == it.returnCode) SalePageWrapper(it) else null
            } ?: SalePageWrapper.EMPTY
    }

    suspend fun addToCart(id: Int, amount: Long) = (ShoppingCartService.addToCart(
        shopId,
        id,
        amount,
        1,
        "",
        0,
        true,
        null
    ).body()?.let {
        // Clears the session's cart whenever a body arrives, whether or not the add succeeded.
        UserSessionManager.setCart(null)
        // Only API5101 counts as success; a null body gives Failed with an empty message.
        if (ReturnCode2.API5101.name == it.ReturnCode) AddToCartResult.Success(id) else AddToCartResult.Failed(
            id,
            it.Message
        )
    } ?: AddToCartResult.Failed(id, ""))
}
