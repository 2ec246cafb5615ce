package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.welcome.AvailableLanguage
import com.torlanix.data.model.welcome.CensorInfo
import com.torlanix.data.model.welcome.CurrencyRate
import com.torlanix.data.model.welcome.NonGooglePlayInfo
import com.torlanix.data.model.welcome.RemoteConfig
import com.torlanix.data.model.welcome.WelcomeData
import com.torlanix.data.model.welcome.WelcomeReply
import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.category.CategorySalePageListReturnCode
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.px.QuickCheckoutOderInfo
import com.torlanix.data.model.px.QuickCheckoutPaymentUrlResponse
import com.torlanix.data.model.px.QuickCheckoutRequestBody
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.data.model.reward.RewardPointList
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageShortList
import com.torlanix.data.model.welcome.AppNotification
import com.torlanix.data.model.welcome.AppVersionRoot
import com.torlanix.data.model.welcome.RetailStoreChannelRoot
import com.torlanix.data.model.welcome.ShopLocalizeRoot
import com.torlanix.data.model.welcome.ShopSummaryRoot
import com.torlanix.data.model.shopinfo.ShopIntroduction
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The shop's web API (WEB domain) for coroutine callers: each call suspends and returns the
 * Retrofit [Response], which the caller checks or unwraps. RxJava callers use [WebApiService].
 */
interface WebApiServiceKt {

    @GET("webapi/InviteCode/GetInviteHistory")
    suspend fun getInviteHistory(
        @Query("clientSNo") clientSNo: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxRow") maxRow: Int,
        @Query("startDate") startDate: Long,
        @Query("endDate") endDate: Long,
    ): Response<InviteHistoryResponse>

    @GET("webapi/InviteCode/GetInvitePromoCode")
    suspend fun getInvitePromoCode(
        @Query("startDate") startDate: Long,
        @Query("endDate") endDate: Long,
    ): Response<InvitePromoCodeResponse>

    @GET("webapi/InviteCode/GetInvitePromoCodeDetail")
    suspend fun getInvitePromoCodeDetail(
        @Query("startDate") startDate: Long,
        @Query("endDate") endDate: Long,
    ): Response<InvitePromoCodeDetailResponse>

    @GET("webapi/LocationV2/GetLocationListByCity")
    suspend fun getLocationListByCity(
        @Query("v") v: Int,
        @Query("clientSNo") clientSNo: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxRow") maxRow: Int,
    ): Response<LocationListByCityRoot>

    @GET("webapi/LocationV2/GetOverseaLocationList")
    suspend fun getOverseaLocationList(
        @Query("countryId") countryId: Int,
        @Query("v") v: Int,
        @Query("clientSNo") clientSNo: Int,
    ): Response<LocationListByCityRoot>

    @GET("webapi/LocationV2/GetCityAreaList")
    suspend fun getCityAreaList(@Query("shopId") shopId: Int): Response<CityAreaListRoot>

    /** The details of the given stores (the store a coupon was used at). */
    @POST("webapi/LocationV2/GetLocationDetailList")
    suspend fun getLocationDetailList(@Body body: LocationDetailListRequest): Response<LocationDetailListResponse>

    /** A null latitude or longitude leaves that query key out. */
    @GET("webapi/LocationV2/GetLocationList")
    suspend fun getLocationList(
        @Query("clientSNo") clientSNo: Int,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
    ): Response<LocationListRoot>

    /** The stores that deliver to an address (retail-store delivery); null ids leave their keys out. */
    @GET("webapi/RetailStoreDelivery/GetDeliveryStoreList")
    suspend fun getDeliveryStoreList(
        @Query("shopId") shopId: Int,
        @Query("address") address: String,
        @Query("addressBookId") addressBookId: Long?,
        @Query("storeId") storeId: Int?,
    ): Response<LocationListRoot>

    /** A sale page's stock at each of the shop's retail stores (nearest first when nearby). */
    @GET("webapi/RetailStore/GetRetailStoreStocks")
    suspend fun getRetailStoreStocks(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Int,
        @Query("isNearby") isNearby: Boolean,
    ): Response<com.torlanix.data.model.px.RetailStoreStockRoot>

    /** The member's delivery address book. */
    @GET("webapi/RetailStoreDelivery/GetAddressBookList")
    suspend fun getAddressBookList(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.newo2o.AddressBookListRoot>

    /** Confirms the delivery address; the answer names the store that delivers there. */
    @POST("webapi/RetailStoreDelivery/ConfirmDeliveryAddress")
    suspend fun confirmDeliveryAddress(
        @Query("shopId") shopId: Int,
        @Query("address") address: String,
        @Query("regionId") regionId: Int?,
        @Query("storeId") storeId: Long?,
        @Query("isConfirmed") isConfirmed: Boolean,
    ): Response<com.torlanix.data.model.newo2o.DeliveryAddressRoot>

    /** Removes one of the member's delivery address book entries. */
    @POST("webapi/RetailStoreDelivery/RemoveAddressBook")
    suspend fun removeAddressBook(
        @Query("shopId") shopId: Int,
        @Query("addressBookId") addressBookId: Long,
    ): Response<ReturnCode>

    /** One store's detail (the store detail page). */
    @GET("webapi/LocationV2/GetLocationDetail")
    suspend fun getLocationDetail(@Query("locationId") locationId: Int): Response<com.torlanix.data.model.newo2o.LocationDetailRoot>

    @GET("webapi/LocationV2/GetLocationListByArea")
    suspend fun getLocationListByArea(
        @Query("clientSNo") clientSNo: Int,
        @Query("v") v: Int,
        @Query("cityId") cityId: Int,
        @Query("areaId") areaId: Int,
    ): Response<LocationListByCityRoot>

    @GET("webapi/PromotionEngine/IsMatchedUserScopes")
    suspend fun isMatchedUserScopes(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
    ): Response<PromotionEngineIsMatchedUserScopesReturnCode>

    @GET("webapi/Activity/GetActivityDetail")
    suspend fun getActivityDetail(
        @Query("activityId") activityId: Int,
        @Query("shopId") shopId: Int,
    ): Response<ActivityDetail>

    /** The reply is handed on as its raw text. */
    @POST("webapi/Trace/DeleteTraceItem")
    suspend fun deleteTraceItem(
        @Query("shopId") shopId: Int,
        @Query("traceId") traceId: Int,
    ): Response<String>

    @POST("webapi/VIPMember/InsertOrUpdateCarrierCode")
    suspend fun insertOrUpdateCarrierCode(
        @Query("shopId") shopId: Int,
        @Query("carrierCode") carrierCode: String,
    ): Response<ReturnCode>

    /** Same endpoint as [WebApiService.getTraceSalePageInsertItem]; the reply is its raw text. */
    @GET("webapi/Trace/GetTraceSalePageInsertItem")
    suspend fun getTraceSalePageInsertItem(
        @Query("shopId") tracer: String,
        @Query("salePageId") salepageid: String,
    ): Response<String>

    @GET("webapi/QuickCheckout/GetQuickCheckoutOrderInfo")
    suspend fun getQuickCheckoutOrderInfo(
        @Query("labelId") labelId: Int,
        @Query("appShopId") appShopId: Int,
        @Query("shopId") shopId: String,
        @Query("orderId") orderId: String,
        @Query("couponCode") couponCode: String,
    ): Response<QuickCheckoutOderInfo>

    @POST("webapi/QuickCheckout/RequestQuickCheckoutPaymentUrl")
    suspend fun requestQuickCheckoutPaymentUrl(
        @Body request: QuickCheckoutRequestBody,
    ): Response<QuickCheckoutPaymentUrlResponse>

    @GET("webapi/RewardPoint/GetRewardPointDetail")
    suspend fun getRewardPointDetail(@Query("languageId") languageId: Int): Response<RewardPointDetailRoot>

    @GET("webapi/RewardPoint/GetRewardPointDetail")
    suspend fun getRewardPointDetail(
        @Query("rewardPointId") rewardPointId: Int,
        @Query("languageId") languageId: Int,
    ): Response<RewardPointDetailRoot>

    @GET("webapi/RewardPoint/GetMemberRewardPoint")
    suspend fun getMemberRewardPoint(@Query("rewardPointId") rewardPointId: Int): Response<MemberRewardPointRoot>

    @GET("webapi/RewardPoint/GetRewardPointList")
    suspend fun getRewardPointList(@Query("languageId") languageId: Int): Response<List<RewardPointList>>

    @GET("webapi/InfoModule/GetAlbumDetail")
    suspend fun getAlbumDetail(@Query("id") id: Int): Response<InfoModuleAlbumDetail>

    @GET("webapi/InfoModule/GetArticleDetail")
    suspend fun getArticleDetail(@Query("id") id: Int): Response<InfoModuleArticleDetail>

    @GET("webapi/InfoModule/GetVideoDetail")
    suspend fun getVideoDetail(@Query("id") id: Int): Response<InfoModuleVideoDetail>

    /** The shop's info module articles, a page of them, as raw JSON text (as the video list). */
    @GET("webapi/InfoModule/GetArticleList")
    suspend fun getArticleList(
        @Query("shopId") shopId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Response<String>

    /** The shop's info module albums, a page of them, as raw JSON text (as the video list). */
    @GET("webapi/InfoModule/GetAlbumList")
    suspend fun getAlbumList(
        @Query("shopId") shopId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Response<String>

    /** The reply is handed on as its raw JSON text. */
    @GET("webapi/InfoModule/GetVideoList")
    suspend fun getVideoList(
        @Query("shopId") shopId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Response<String>

    /** The reply is handed on as its raw JSON text. */
    @GET("webapi/VIPMember/GetVIPMemberHashInfo")
    suspend fun getVIPMemberHashInfo(@Query("shopId") shopId: Int): Response<String>

    @GET("webapi/SalePage/GetSalePageRealTimeData")
    suspend fun getSalePageRealTimeData(@Query("id") id: Int): Response<SalePageRealTimeData>

    /**
     * Puts [qty] of one SKU of a sale page in the member's cart; [buyType], [giftId] and
     * [maxBuyTimes] are a regular order's options (0 when none). ReturnCode API5101 when it went in.
     */
    @POST("webapi/ShoppingCart/InsertItem")
    suspend fun insertShoppingCartItem(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Int,
        @Query("saleProductSKUId") skuId: Long,
        @Query("qty") qty: Int,
        @Query("buyType") buyType: Int,
        @Query("giftId") giftId: Int,
        @Query("maxBuyTimes") maxBuyTimes: Int,
    ): Response<ReturnCode>

    /**
     * One page of a category's sale pages ([startIndex], [maxCount]) in [orderBy] order, narrowed
     * by the price range (empty for no bound), pay and shipping types (comma-separated) and
     * whether sold-out pages are listed.
     */
    @GET("webapi/SalePage/GetSalePageListByCategoryId")
    suspend fun getSalePageListByCategoryId(
        @Query("shopId") shopId: Int,
        @Query("categoryId") categoryId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("orderBy") orderBy: String?,
        @Query("minPrice") minPrice: String,
        @Query("maxPrice") maxPrice: String,
        @Query("payType") payType: String,
        @Query("shippingType") shippingType: String,
        @Query("isShowSoldOut") isShowSoldOut: Boolean,
    ): Response<CategorySalePageListReturnCode>

    /**
     * One page ([startIndex], [maxCount]) of the shop's sale pages whose title holds [keyword], in
     * [orderBy] order, narrowed by the price range (empty for no bound) and the category (0: all).
     */
    @GET("webapi/Search/GetSalePageListByKeyword")
    suspend fun getSalePageListByKeyword(
        @Query("shopId") shopId: Int,
        @Query("keyword") keyword: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("orderBy") orderBy: String?,
        @Query("minPrice") minPrice: String,
        @Query("maxPrice") maxPrice: String,
        @Query("categoryId") categoryId: Int,
    ): Response<CategorySalePageListReturnCode>

    /**
     * One page ([startIndex], [maxCount]) of the sale pages carrying any of the comma-separated
     * [tagKeys], in [orderBy] order.
     */
    @GET("webapi/SalePage/GetSalePageListByTagKeys")
    suspend fun getSalePageListByTagKeys(
        @Query("shopId") shopId: Int,
        @Query("tagKeys") tagKeys: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("orderBy") orderBy: String?,
    ): Response<CategorySalePageListReturnCode>

    /** Sale pages in short, by a comma-separated list of sale page ids. */
    @GET("webapi/SalePage/GetSalePageDataByIds")
    suspend fun getSalePageDataByIds(@Query("salePageIds") salePageIds: String): Response<SalePageShortList>

    /** The app's service notice; the welcome screen stops unless its Status is "online". */
    @GET("webapi/AppNotification/GetAppNotification")
    suspend fun getAppNotification(@Query("shopId") shopId: Int): Response<AppNotification>

    /** The shop's language and currency. */
    @GET("webapi/Localize/GetShopLocalize")
    suspend fun getShopLocalize(@Query("shopId") shopId: Int): Response<ShopLocalizeRoot>

    /** The shop's newest app version and when its data last changed. */
    @GET("webapi/AppVersion/GetAppVersion")
    suspend fun getAppVersion(
        @Query("shopId") shopId: Int,
        @Query("os") os: String,
        @Query("isForeground") isForeground: Boolean,
    ): Response<AppVersionRoot>

    /** Registers this app install (its GUID) with the shop, with the build's censor level. */
    @POST("webapi/AppState/RegisterCustomer")
    suspend fun registerCustomer(
        @Query("shopId") shopId: Int,
        @Query("guid") guid: String,
        @Query("censorLevel") censorLevel: Int,
    ): Response<ReturnCode>

    /** Reports that this install opened the app, and whether it is in the foreground. */
    @POST("webapi/AppState/UploadOnState")
    suspend fun uploadOnState(
        @Query("shopId") shopId: Int,
        @Query("guid") guid: String,
        @Query("isForeground") isForeground: Boolean,
    ): Response<ReturnCode>

    /** The shop in short: its name and sale page count. */
    @GET("webapi/ShopSummary/GetShopSummary")
    suspend fun getShopSummary(@Query("shopId") shopId: Int): Response<ShopSummaryRoot>

    /**
     * Registers this install's push token (FCM) under the app's label, with the ad tracking id
     * the install came from when it has one.
     */
    /** The messages the shop sent this install (the notification inbox; path and reply ours). */
    @GET("webapi/Notify/GetNotifyMessageList")
    suspend fun getNotifyMessageList(
        @Query("shopId") shopId: Int,
        @Query("guid") guid: String,
    ): Response<com.torlanix.notify.NotifyInboxList>

    @POST("webapi/Notify/RegisterPushToken")
    suspend fun registerPushToken(
        @Query("shopId") shopId: Int,
        @Query("guid") guid: String,
        @Query("token") token: String?,
        @Query("label") label: Int,
        @Query("adTrackId") adTrackId: String?,
    ): Response<ReturnCode>

    /** The shop's start-up data for the welcome load (contract, static settings, CMS state, invite code). */
    @GET("webapi/AppState/GetWelcomeData")
    suspend fun getWelcomeData(@Query("shopId") shopId: Int): Response<WelcomeReply<WelcomeData>>

    /** The shop's languages and currencies: those offered, the defaults, and the sales market. */
    @GET("webapi/AppState/GetAvailableLanguage")
    suspend fun getAvailableLanguage(@Query("shopId") shopId: Int): Response<WelcomeReply<AvailableLanguage>>

    /** The shop's app tasks (the AWS S3 task list). */
    @GET("webapi/AppState/GetS3Tasks")
    suspend fun getS3Tasks(@Query("shopId") shopId: Int): Response<WelcomeReply<List<Map<String, Any>>>>

    /** The exchange rates from the shop's base currency. */
    @GET("webapi/Currency/GetCurrencyRates")
    suspend fun getCurrencyRates(@Query("shopId") shopId: Int): Response<WelcomeReply<List<CurrencyRate>>>

    /** The app build the shop offers outside Google Play. */
    @GET("webapi/AppState/GetNonGooglePlayInfo")
    suspend fun getNonGooglePlayInfo(@Query("shopId") shopId: Int): Response<WelcomeReply<NonGooglePlayInfo>>

    /** The adult censor settings of the shop's app. */
    @GET("webapi/AppState/GetCensorInfo")
    suspend fun getCensorInfo(@Query("shopId") shopId: Int): Response<WelcomeReply<CensorInfo>>

    /** The shop's remote app settings. */
    @GET("webapi/AppState/GetRemoteConfig")
    suspend fun getRemoteConfig(@Query("shopId") shopId: Int): Response<WelcomeReply<RemoteConfig>>

    /** The login status ("Login" or "Logout") of the member this install holds (-1 for none). */
    @GET("webapi/Login/GetLoginStatus")
    suspend fun getLoginStatus(@Query("shopId") shopId: Int, @Query("memberId") memberId: Long): Response<WelcomeReply<String>>

    /** The shop's retail-store (PX) channel pages. */
    @GET("webapi/RetailStore/GetRetailStoreChannelList")
    suspend fun getRetailStoreChannelList(@Query("shopId") shopId: Int): Response<RetailStoreChannelRoot>

    /** The notice a PX shop shows on its retail-store pages. */
    @GET("webapi/RetailStore/GetRetailStorePageInfo")
    suspend fun getRetailStorePageInfo(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.px.PxStoreInfoRoot>
    /** The member's points at the brand's own point service; the URL comes from the brand settings. */
    @GET
    suspend fun getOuterPoint(@Url url: String): OuterPoint

    /** The shop's introduction. */
    @GET("webapi/ShopIntroduction/GetShopIntroduction")
    suspend fun getShopIntroduction(@Query("shopId") shopId: Int): Response<ShopIntroduction>
    // The member zone's parts: CRM tier and card, the shop's custom links, shipping status,
    // the spend-to-get gift, the point balance, the presents and the zone's settings.

    @GET("webapi/VIPMember/GetCrmMemberTier")
    suspend fun getCrmMemberTier(@Query("shopId") shopId: Int): Response<CrmMemberTierData>

    /** The member's CRM code and cellphone (the reward point exchange page). */
    @GET("webapi/VIPMember/GetCrmMemberInfo")
    suspend fun getCrmMemberInfo(@Query("shopId") shopId: Int): Response<LocationWizardMemberInfoRoot>

    @GET("webapi/VIPMember/GetCrmShopMemberCard")
    suspend fun getCrmShopMemberCard(@Query("shopId") shopId: Int): Response<CrmShopMemberCard>

    @GET("webapi/VIPMember/GetVIPMemberDisplayLink")
    suspend fun getVipMemberDisplayLink(@Query("shopId") shopId: Int): Response<VipMemberDisplayLink>

    @GET("webapi/VIPMember/GetShippingStatus")
    suspend fun getShippingStatus(@Query("shopId") shopId: Int): Response<ShippingStatus>

    @GET("webapi/VIPMember/GetFullCostGift")
    suspend fun getFullCostGift(@Query("shopId") shopId: Int): Response<FullCostGift>

    @GET("webapi/LoyaltyPoint/GetTotalBalancePoint")
    suspend fun getTotalBalancePoint(@Query("shopId") shopId: Int): Response<TotalBalancePointData>

    @GET("webapi/VIPMember/GetOpenCardPresentStatus")
    suspend fun getOpenCardPresentStatus(@Query("shopId") shopId: Int, @Query("time") time: String): Response<PresentStatus>

    @GET("webapi/VIPMember/GetNonVIPOpenCardPresentStatus")
    suspend fun getNonVIPOpenCardPresentStatus(@Query("shopId") shopId: Int, @Query("time") time: String): Response<PresentStatus>

    @GET("webapi/VIPMember/GetBirthdayPresentStatus")
    suspend fun getBirthdayPresentStatus(@Query("shopId") shopId: Int, @Query("time") time: String): Response<PresentStatus>

    @GET("webapi/VIPMember/GetMemberZoneSettings")
    suspend fun getMemberZoneSettings(@Query("shopId") shopId: Int): Response<BrivanorSettingListReturnCode>
}
