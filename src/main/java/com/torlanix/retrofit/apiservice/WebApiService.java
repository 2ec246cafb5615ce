package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.brivanor.LoyaltyPointTransactions;
import com.torlanix.data.model.brivanor.LoyaltyPoints;
import com.torlanix.data.model.apiresponse.ShoppingCartItemCountReturnCode;
import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikReturnCode;
import com.torlanix.data.model.search.HotKeywordListRoot;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberItemData;
import com.torlanix.data.model.brivanor.VipShopInfo;
import com.torlanix.data.model.login.GetCountryProfileListResponse;
import com.torlanix.data.model.notify.EmailNotification;
import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.data.model.notify.NotifyProfileInputData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.notify.UpdateEmailNotification;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.referee.IsHasRefereeInfo;
import com.torlanix.data.model.referee.LocationRefereeSetting;
import com.torlanix.data.model.referee.RefereeEmployeeList;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.data.model.referee.RefereeLocationList;
import com.torlanix.data.model.shopintroduction.ShopInformation;
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.data.model.welcome.RetailStoreChannelRoot;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The shop's web API (WEB domain) for RxJava callers: each call is a Flowable of the parsed reply.
 * Coroutine callers use {@link WebApiServiceKt}.
 */
public interface WebApiService {

    @GET("webapi/Promotion/GetPromotionDetailList")
    Flowable<PromotionDetail> getPromotionDetailList(@Query("shopId") int shopId,
            @Query("sessionId") Integer sessionId, @Query("promotionId") Integer promotionId);

    @GET("webapi/ShoppingCart/GetShoppingCartRemoveItem")
    Flowable<String> getShoppingCartRemoveItem(@Query("shopId") int shopId, @Query("cartId") int cartId,
            @Query("itemId") int itemId, @Query("memberShopId") int memberShopId,
            @Query("sessionToken") String sessionToken, @Query("qtyStatus") int qtyStatus);

    @GET("webapi/Trace/GetTraceSalePageInsertItem")
    Flowable<String> getTraceSalePageInsertItem(@Query("shopId") String shopId,
            @Query("salePageId") String salePageId);

    @GET("webapi/VIPMember/GetVIPMemberItem")
    Flowable<VipMemberItemData> getVIPMemberItem(@Query("shopId") int shopId, @Query("sessionId") long sessionId,
            @Query("prefectureId") int prefectureId, @Query("accessToken") String accessToken,
            @Query("isShowAll") boolean isShowAll);

    @GET("webapi/VIPMember/GetVipInfo")
    Flowable<VipMemberDataRoot> getVipInfo(@Query("shopId") int shopId, @Query("languageKey") boolean languageKey);

    @POST("webapi/Referee/InsertAppReferee")
    Flowable<RefereeInsert> insertAppReferee(@Query("refereeType") String refereeType, @Query("shopId") int shopId,
            @Query("sessionId") int sessionId, @Query("salePageId") Integer salePageId,
            @Query("updateOrInsert") boolean updateOrInsert);

    /** The device's push-notification profile, read from the replica database. */
    @GET("webapi/Notify/GetAllAPPPushProfileDataFromReplica")
    Flowable<NotifyProfileReturnCode> getAllAppPushProfileDataFromReplica(@Query("guid") String guid);

    @POST("webapi/Notify/SetAPPPushProfileDataV2")
    Flowable<ReturnCode> setAPPPushProfileDataV2(@Body NotifyProfileInputData data);

    @GET("webapi/Referee/GetIsHasReferee")
    Flowable<IsHasRefereeInfo> getIsHasReferee(@Query("shopId") int shopId, @Query("guid") String guid,
            @Query("isRequester") boolean isRequester);

    @GET("webapi/Login/GetCountryProfileList")
    Flowable<GetCountryProfileListResponse> getCountryProfileList(@Query("shopId") int shopId);

    @GET("webapi/Referee/GetAppRefereeLocationList")
    Flowable<RefereeLocationList> getAppRefereeLocationList(@Query("shopId") int shopId);

    @POST("webapi/VIPMember/UpdateVIPMemberForRegistrationSetting")
    Flowable<ReturnCode> updateVIPMemberForRegistrationSetting(@Body Map<String, Object> postData,
            @Query("vipShopMemberCardId") int vipShopMemberCardId, @Query("memberId") long memberId,
            @Query("optInCheck") boolean optInCheck);

    @GET("webapi/VIPMember/GetVipShopInfo")
    Flowable<VipShopInfo> getVipShopInfo(@Query("shopId") int shopId);

    @POST("webapi/VIPMember/RegisterVIPMember")
    Flowable<ReturnCode> registerVIPMember(@Body Map<String, Object> postData);

    @GET("webapi/VIPMember/GetOpenCardPresentStatus")
    Flowable<PresentStatus> getOpenCardPresentStatus(@Query("shopId") int shopId, @Query("time") String time);

    @POST("webapi/VIPMember/InsertOrUpdateVIPMember")
    Flowable<ReturnCode> insertOrUpdateVIPMember(@Body Map<String, Object> postData);

    /** The reply is handed on as its raw JSON text. */
    @GET("webapi/VIPMember/GetIsTransactionLinkEnable")
    Flowable<String> getIsTransactionLinkEnable(@Query("shopId") int shopId);

    @GET("webapi/Notify/GetEmailNotificationSetting")
    Flowable<EmailNotification> getEmailNotificationSetting(@Query("shopId") int shopId);

    @POST("webapi/Notify/UpdateEmailNotificationSetting")
    Flowable<UpdateEmailNotification> updateEmailNotificationSetting(@Query("shopId") int shopId,
            @Body EmailNotificationData data);

    @GET("webapi/Notify/GetAllAPPPushProfileDataV2")
    Flowable<NotifyProfileReturnCode> getAllAppPhshProfileDataV2(@Query("guid") String guid);

    @GET("webapi/Referee/GetAppRefereeProfile")
    Flowable<LocationRefereeSetting> getAppRefereeProfile(@Query("shopId") int shopId);

    @GET("webapi/Referee/GetLocationEmployeeList")
    Flowable<RefereeEmployeeList> getLocationEmployeeList(@Query("shopId") int shopId,
            @Query("locationId") int locationId);

    /** Binds the member to a store employee as referee. */
    @POST("webapi/Referee/InsertReferee")
    Flowable<RefereeInsert> insertReferee(@Query("accessToken") String accessToken, @Query("shopId") int shopId,
            @Query("locationId") int locationId, @Query("employeeId") int employeeId,
            @Query("userIdentifier") String userIdentifier);

    @GET("webapi/ShopInfo/GetShopInformation")
    Flowable<ShopInformation> getShopInformation(@Query("shopId") int shopId, @Query("appToken") String appToken);

    @GET("webapi/VIPMember/GetNonVIPOpenCardPresentStatus")
    Flowable<PresentStatus> getNonVIPOpenCardPresentStatus(@Query("languageId") int languageId,
            @Query("time") String time);

    @GET("webapi/LoyaltyPoint/GetLoyaltyPoints")
    Flowable<LoyaltyPoints> getLoyaltyPoints(@Query("shopId") int shopId);

    /** One page of the member's point history, from startIndex, at most maxCount rows. */
    @GET("webapi/LoyaltyPoint/GetTransaction")
    Flowable<LoyaltyPointTransactions> getTransaction(@Query("shopId") int shopId, @Query("startIndex") int startIndex,
            @Query("maxCount") int maxCount);

    /** The number of items in the member's cart (Data). */
    @GET("webapi/ShoppingCart/GetShoppingCartItemCount")
    Flowable<ShoppingCartItemCountReturnCode> getShoppingCartItemCount(@Query("shopId") String shopId);

    /** The same settings the CDN's coroutine call reads ({@link CdnServiceKt}), for RxJava callers. */
    @GET("webapi/ShoppingCart/GetShopPayShippingTypeDisplaySettingList")
    Flowable<ShopPayShippingReturnCode> getShopPayShippingTypeDisplaySettingList(@Query("clientSNo") int clientSNo,
            @Query("v") String v);

    /** The add-on (buy-extra) sale pages of a cart group. */
    @GET("webapi/PrilaVik/GetPrilaVik")
    Flowable<PrilaVikReturnCode> getPrilaVik(@Query("shopId") int shopId, @Query("groupId") int groupId);

    /** The add-on sale pages unlocked by the cart group's amount threshold. */
    @GET("webapi/PrilaVik/GetThresholdPrilaVik")
    Flowable<PrilaVikReturnCode> getThresholdPrilaVik(@Query("shopId") int shopId, @Query("groupId") int groupId);

    /** The sale page's optional (buy-type) choices. */
    @GET("webapi/SalePage/GetSalePageOptional")
    Flowable<ReturnCode> getSalePageOptional(@Query("salePageId") int salePageId, @Query("shopId") int shopId);

    /** Changes a cart item's optional (buy) type. */
    @POST("webapi/ShoppingCart/ChangeOptionalType")
    Flowable<ReturnCode> changeOptionalType(@Query("shopId") int shopId, @Query("salePageId") int salePageId,
            @Query("skuId") int skuId, @Query("groupSeq") int groupSeq,
            @Query("optionalTypeDef") String optionalTypeDef, @Query("optionalTypeId") int optionalTypeId);

    /** The shop's popular search keywords, shown on the search page. */
    @GET("webapi/Search/GetHotKeywordList")
    Flowable<HotKeywordListRoot> getHotKeywordList(@Query("shopId") int shopId);
    /** The member's cart of the shop, as raw JSON (a ShoppingCartV4). */
    @GET("webapi/ShoppingCart/GetShoppingCart")
    Flowable<String> getShoppingCart(@Query("shopId") int shopId, @Query("lang") String lang,
            @Query("accessToken") String accessToken, @Query("sessionId") String sessionId,
            @Query("sessionToken") String sessionToken, @Query("version") int version);

    /** Recalculates the posted cart (totals, fees, promotions); answers the new cart as raw JSON. */
    @POST("webapi/ShoppingCart/CalculateShoppingCart")
    Flowable<String> calculateShoppingCart(@Body ShoppingCartV4 shoppingCart, @Query("v") String appVersion);

    /** Sets a cart item's quantity; the posted value is the ShoppingCartUpdateQtyValue as JSON. */
    @FormUrlEncoded
    @POST("webapi/ShoppingCart/UpdateShoppingCartQty")
    Flowable<ReturnCode> updateShoppingCartQty(@Field("value") String value);

    /** Removes a sale page (all its SKUs) from the member's cart. */
    @POST("webapi/ShoppingCart/RemoveSalePage")
    Flowable<ReturnCode> removeSalePage(@Query("shopId") int shopId, @Query("salePageId") int salePageId);

    /** Claims every coupon the cart offers for the member. */
    @POST("webapi/ShoppingCart/ReceiveAllShoppingCartCoupons")
    Flowable<ReturnCode> receiveAllShoppingCartCoupons(@Query("shopId") int shopId);

    /** Puts the items a send-to-cart code stands for (a link the shop sent) into the member's cart. */
    @POST("webapi/ShoppingCart/SendToCart")
    Flowable<ReturnCode> sendToCart(@Query("shopId") int shopId, @Query("code") String code);

    /** The shop's retail-store (PX) channel pages, the same list {@link WebApiServiceKt} gives coroutine callers. */
    @GET("webapi/RetailStore/GetRetailStoreChannelList")
    Flowable<RetailStoreChannelRoot> getRetailStoreChannelList(@Query("shopId") int shopId);
}
