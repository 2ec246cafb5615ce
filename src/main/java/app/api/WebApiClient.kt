/*
 * Gives the rest of the app one shared set of suspend network calls. Each method forwards its
 * arguments unchanged to one of two service objects and returns the result of calling unwrap on
 * the response. Invitation, location, user-scope and welcome-style calls go through webApiService.
 * Promotion detail, promotion tab, discount list and pay/shipping display calls go through
 * webCdnService. Both services must be assigned before any call, and the object keeps no other
 * state between calls.
 */
package app.api

import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.welcome.AppNotification
import com.torlanix.data.model.welcome.AppVersionRoot
import com.torlanix.data.model.welcome.RetailStoreChannelRoot
import com.torlanix.data.model.welcome.ShopLocalizeRoot
import com.torlanix.data.model.welcome.ShopSummaryRoot
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.retrofit.unwrap
import source.PromotionSource

/**
 * Being an object, there is one instance per process, so both service references are shared by
 * every caller.
 */
object WebApiClient {
    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException, because
     * lateinit has no null check to fall back on.
     */
    lateinit var webApiService: WebApiServiceKt
    /**
     * Same rule as webApiService: every promotion and shipping-display method below fails on first
     * access if this was never set.
     */
    lateinit var webCdnService: CdnServiceKt

    /**
     * startIndex and maxRow page the history, and startDate and endDate bound it; none of them is
     * checked here, so an empty or reversed range goes to the service as given.
     */
    suspend fun getInviteHistory(
        clientSNo: String,
        startIndex: Int,
        maxRow: Int,
        startDate: Long,
        endDate: Long,
    ): InviteHistoryResponse {
        val resp = webApiService.getInviteHistory(clientSNo, startIndex, maxRow, startDate, endDate)
        return resp.unwrap()
    }

    suspend fun getInvitePromoCode(
        startDate: Long,
        endDate: Long,
    ): InvitePromoCodeResponse {
        val resp = webApiService.getInvitePromoCode(startDate, endDate)
        return resp.unwrap()
    }

    suspend fun getInvitePromoCodeDetail(
        startDate: Long,
        endDate: Long,
    ): InvitePromoCodeDetailResponse {
        val resp = webApiService.getInvitePromoCodeDetail(startDate, endDate)
        return resp.unwrap()
    }

    /**
     * clientSNo is an Int here but a String in getInviteHistory, so callers must convert per
     * method; arguments go out in the order v, clientSNo, startIndex, maxRow.
     */
    suspend fun getLocationListByCity(
        v: Int,
        clientSNo: Int,
        startIndex: Int,
        maxRow: Int,
    ): LocationListByCityRoot {
        val resp = webApiService.getLocationListByCity(v, clientSNo, startIndex, maxRow)
        return resp.unwrap()
    }

    /**
     * Returns the same LocationListByCityRoot type as the city lookup, so both results can be
     * handled by the same caller code.
     */
    suspend fun getOverseaLocationList(
        countryId: Int,
        v: Int,
        clientSNo: Int,
    ): LocationListByCityRoot {
        val resp = webApiService.getOverseaLocationList(countryId, v, clientSNo)
        return resp.unwrap()
    }

    suspend fun getPromotionAdditionalInfo(
        clientSNo: Int,
        promotionID: Int,
    ): PromotionAdditionalInfoResponse {
        // The literal "list" is always sent as the third argument, so callers cannot request any
        // other variant through this method.
        val resp = webCdnService.getPromotionAdditionalInfo(clientSNo, promotionID, "list")
        return resp.unwrap()
    }

    suspend fun getPromotionEngineDetail(
        shopId: Int,
        promotionId: Int,
        shopType: Int,
        promotionKey: String,
        v: Long,
    ): PromotionEngineDetail {
        // Here v is a Long, whereas it is an Int in the location calls and a String in the
        // shipping-display call.
        val resp = webCdnService.getPromotionEngineDetail(shopId, promotionId, shopType, promotionKey, v)
        return resp.unwrap()
    }

    suspend fun getPromotionTabList(clientSNo: Int): PromotionTabResponse {
        val resp = webCdnService.getPromotionTabList(clientSNo)
        return resp.unwrap()
    }

    suspend fun getShopCityAreaList(shopId: Int): CityAreaListRoot {
        val resp = webApiService.getCityAreaList(shopId)
        return resp.unwrap()
    }

    /**
     * Either coordinate may be null, and it is forwarded unchanged.
     */
    suspend fun getShopLocationList(clientSNo: Int, latitude: Double?, longitude: Double?): LocationListRoot {
        val resp = webApiService.getLocationList(clientSNo, latitude, longitude)
        return resp.unwrap()
    }

    suspend fun getShopLocationListByArea(
        clientSNo: Int,
        v: Int,
        cityId: Int,
        areaId: Int,
    ): LocationListByCityRoot {
        val resp = webApiService.getLocationListByArea(clientSNo, v, cityId, areaId)
        return resp.unwrap()
    }

    /**
     * Unlike the other methods that take v, this one takes it as a String and hands it straight to
     * the CDN service.
     */
    suspend fun getShopPayShippingTypeDisplaySettingList(
        clientSNo: Int,
        v: String,
    ): ShopPayShippingReturnCode {
        val resp = webCdnService.getShopPayShippingTypeDisplaySettingList(clientSNo, v)
        return resp.unwrap()
    }

    suspend fun getShopPromotionDiscountList(
        clientSNo: Int,
        type: Int,
        keyword: String?,
        startIndex: Int,
        maxRow: Int,
        promotionClass: String?,
        searchBy: String?,
        clsFilter: Int?,
        source: PromotionSource?,
    ): PromotionDiscount {
        // The nullable filters keyword, promotionClass, searchBy and clsFilter are passed through
        // untouched, and "list" is fixed as it is in getPromotionAdditionalInfo.
        val resp =
            webCdnService.getShopPromotionDiscountList(
                clientSNo,
                type,
                keyword,
                startIndex,
                maxRow,
                promotionClass,
                searchBy,
                clsFilter,
                "list",
                source?.getSourceCode(),
            )
        return resp.unwrap()
    }

    suspend fun isMatchedUserScopes(
        shopId: Int,
        promotionId: Int,
    ): PromotionEngineIsMatchedUserScopesReturnCode {
        // Goes to webApiService, not the CDN, even though it takes the same shopId and promotionId
        // pair as the engine-detail lookup.
        val resp = webApiService.isMatchedUserScopes(shopId, promotionId)
        return resp.unwrap()
    }

    suspend fun getAppNotification(shopId: Int): AppNotification =
        webApiService.getAppNotification(shopId).unwrap()

    suspend fun getShopLocalize(shopId: Int): ShopLocalizeRoot =
        webApiService.getShopLocalize(shopId).unwrap()

    suspend fun getAppVersion(shopId: Int, os: String, isForeground: Boolean): AppVersionRoot =
        webApiService.getAppVersion(shopId, os, isForeground).unwrap()

    /**
     * Returns a plain ReturnCode, as uploadOnState and registerPushToken also do.
     */
    suspend fun registerCustomer(shopId: Int, guid: String, censorLevel: Int): ReturnCode =
        webApiService.registerCustomer(shopId, guid, censorLevel).unwrap()

    suspend fun uploadOnState(shopId: Int, guid: String, isForeground: Boolean): ReturnCode =
        webApiService.uploadOnState(shopId, guid, isForeground).unwrap()

    suspend fun getShopSummary(shopId: Int): ShopSummaryRoot =
        webApiService.getShopSummary(shopId).unwrap()

    /**
     * token and adTrackId may be null and are forwarded unchanged.
     */
    suspend fun registerPushToken(shopId: Int, guid: String, token: String?, label: Int, adTrackId: String?): ReturnCode =
        webApiService.registerPushToken(shopId, guid, token, label, adTrackId).unwrap()

    /**
     * No declared return type, so the type is inferred from unwrap on the service call, and a
     * change to the service signature changes what callers receive.
     */
    suspend fun getNotifyMessageList(shopId: Int, guid: String) =
        webApiService.getNotifyMessageList(shopId, guid).unwrap()

    suspend fun getWelcomeData(shopId: Int) = webApiService.getWelcomeData(shopId).unwrap()

    suspend fun getAvailableLanguage(shopId: Int) = webApiService.getAvailableLanguage(shopId).unwrap()

    suspend fun getS3Tasks(shopId: Int) = webApiService.getS3Tasks(shopId).unwrap()

    suspend fun getCurrencyRates(shopId: Int) = webApiService.getCurrencyRates(shopId).unwrap()

    suspend fun getNonGooglePlayInfo(shopId: Int) = webApiService.getNonGooglePlayInfo(shopId).unwrap()

    suspend fun getCensorInfo(shopId: Int) = webApiService.getCensorInfo(shopId).unwrap()

    suspend fun getRemoteConfig(shopId: Int) = webApiService.getRemoteConfig(shopId).unwrap()

    /**
     * memberId is a Long, whereas every other id parameter in this object is an Int or a String.
     */
    suspend fun getLoginStatus(shopId: Int, memberId: Long) = webApiService.getLoginStatus(shopId, memberId).unwrap()

    suspend fun getRetailStoreChannelList(shopId: Int): RetailStoreChannelRoot =
        webApiService.getRetailStoreChannelList(shopId).unwrap()

    /**
     * The return type is written fully qualified because it is not among the imports.
     */
    suspend fun getRetailStorePageInfo(shopId: Int): com.torlanix.data.model.px.PxStoreInfoRoot =
        webApiService.getRetailStorePageInfo(shopId).unwrap()
}
