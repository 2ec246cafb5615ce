/*
 * Declares Retrofit endpoints that the library turns into suspending GET requests. Each argument
 * becomes a query parameter under the key in its annotation. The reply is wrapped in Response, so
 * a non-2xx status does not throw, and the caller reads isSuccessful, body() or errorBody(). No
 * method keeps state or needs another to be called first.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.salepage.RegularSalePageSettingResponse
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The shop's cached read-only API (CDN domain) for coroutine callers: promotions, sale pages and
 * the pay / shipping display settings. RxJava callers use [CdnService].
 */
interface CdnServiceKt {

    /**
     * None of the three keys is nullable, so all are always sent. For example, clientSNo 5 and
     * promotionID 12 give clientSNo=5&promotionID=12&displayType= followed by the URL-encoded
     * display type.
     */
    @GET("webapi/Promotion/GetPromotionAdditionalInfo")
    suspend fun getPromotionAdditionalInfo(
        @Query("clientSNo") clientSNo: Int,
        @Query("promotionID") promotionID: Int,
        @Query("displayType") displayType: String,
    ): Response<PromotionAdditionalInfoResponse>

    /**
     * Keys are case-sensitive and differ from the call above: shopId and promotionId here,
     * clientSNo and promotionID there. Renaming one to match the other would change the request. v
     * is a Long and is written in decimal.
     */
    @GET("webapi/PromotionEngine/GetPromotionEngineDetail")
    suspend fun getPromotionEngineDetail(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("shopType") shopType: Int,
        @Query("promotionKey") promotionKey: String,
        @Query("v") v: Long,
    ): Response<PromotionEngineDetail>

    /**
     * On a non-2xx status, body() is null and the reply text stays in errorBody().
     */
    @GET("webapi/Promotion/GetPromotionTabList")
    suspend fun getPromotionTabList(@Query("clientSNo") clientSNo: Int): Response<PromotionTabResponse>

    /**
     * Here v is a String, not a Long as in getPromotionEngineDetail. WebApiService declares the
     * same path and keys, returning a Flowable.
     */
    @GET("webapi/ShoppingCart/GetShopPayShippingTypeDisplaySettingList")
    suspend fun getShopPayShippingTypeDisplaySettingList(
        @Query("clientSNo") clientSNo: Int,
        @Query("v") v: String,
    ): Response<ShopPayShippingReturnCode>

    /** Null filters leave their query keys out. */
    @GET("webapi/Promotion/GetShopPromotionDiscountList")
    suspend fun getShopPromotionDiscountList(
        @Query("clientSNo") clientSNo: Int,
        @Query("type") type: Int,
        @Query("keyword") keyword: String?,
        @Query("startIndex") startIndex: Int,
        @Query("maxRow") maxRow: Int,
        @Query("promotionClass") promotionClass: String?,
        @Query("searchBy") searchBy: String?,
        @Query("clsFilter") clsFilter: Int?,
        @Query("displayType") displayType: String,
        @Query("source") source: String?,
    ): Response<PromotionDiscount>

    /**
     * Both arguments are non-null, so an empty key is still sent as key= rather than left out.
     */
    @GET("webapi/SalePage/GetRegularSalePageSetting")
    suspend fun getRegularSalePageSetting(
        @Query("shopId") shopId: Int,
        @Query("key") key: String,
    ): Response<RegularSalePageSettingResponse>

    /** A null optional value leaves its query key out. */
    @GET("webapi/SalePage/GetSalePageV2Info")
    suspend fun getSalePageV2Info(
        @Query("shopId") shopId: Int,
        @Query("key") key: String,
        @Query("v") v: String,
        @Query("source") source: String,
        @Query("isEnableAll") isEnableAll: Boolean,
        @Query("optional") optional: String?,
    ): Response<SalePageV2Info>
}
