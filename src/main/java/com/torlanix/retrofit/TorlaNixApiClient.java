/*
 * Gives app code static entry points to the shop's REST and GraphQL backends through one shared
 * instance, whose public fields hold the configured Retrofit services and Apollo clients. None of
 * those fields is assigned here, so they must be set on the instance before any helper runs. Most
 * helpers pass their arguments in order to one Retrofit service and compose an ApiTransformer onto
 * the returned Flowable. getRecommendSalePages instead builds a query map and hands the call to
 * ApiCallExecutor. GraphQL queries go through requestPrimary or requestSecondary, which choose a
 * fallback or a regular Apollo client based on AppConfig and on which fields are non-null.
 */
package com.torlanix.retrofit;

import com.torlanix.data.model.apirequest.RecommendTelreMexValue;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.layout.RecommendTelreMexReturnCode;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.data.model.login.LoginThirdPartyReturnCode;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.search.HotKeywordListRoot;
import com.torlanix.data.model.brivanor.VipMemberItemData;
import com.torlanix.data.model.notify.NotifyProfileInputData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.v2.PromoteSalePage;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.CmsService;
import com.torlanix.retrofit.apiservice.ECouponService;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.TrackService;
import com.torlanix.retrofit.apiservice.WebApiService;

import com.apollographql.apollo.ApolloClient;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import api.ApiCallExecutor;

import retrofit2.http.Query;

import vh.ApiTransformer;

import y.FlowableConverter;

import y4.AppConfig;

@Deprecated
public class TorlaNixApiClient {

    /**
     * Created when the class loads; every static helper reads its services from this object, so
     * they all share whatever was assigned to its fields.
     */
    public static final TorlaNixApiClient instance = new TorlaNixApiClient();
    public Api2Service api2Service;
    public CdnService cdnService;
    public LoginApiService loginApiService;
    public TrackService trackService;
    public WebApiService webApiService;
    public ECouponService eCouponService;
    /**
     * Two pairs of Apollo clients: requestSecondary chooses between the first two, and
     * requestPrimary chooses between the last two.
     */
    public ApolloClient secondaryFallbackExecutor;
    public ApolloClient secondaryRequestExecutor;
    public ApolloClient primaryFallbackExecutor;
    public ApolloClient primaryRequestExecutor;
    public CmsService cmsService;

    /** The same shared instance, under the name MainActivity reads its services by. */
    public static final TorlaNixApiClient serviceHolder = instance;

    /** The same shared instance, under the names the loyalty point and cart screens read it by. */
    public static final TorlaNixApiClient client = instance;
    /**
     * Another reference to the same object, so a field set through any of these names is seen
     * through all of them.
     */
    public static final TorlaNixApiClient apiServices = instance;

    /**
     * The web API under the names its callers use: settings and referee calls read service or
     * apiService, the cart reads shoppingCartService and prilaVikService (add-on items).
     */
    public WebApiService service;
    public WebApiService apiService;
    public WebApiService shoppingCartService;
    public WebApiService prilaVikService;
    /** The e-coupon API, under the name the point exchange screen reads. */
    public ECouponService eCouponApiService;

    /** The web API, which carries the push-notification profile calls. */
    public WebApiService getNotifyService() {
        return webApiService;
    }

    /** The CDN API, which carries the shop-wide settings. */
    public CdnService getShopService() {
        return cdnService;
    }

    public static Flowable<LoginReturnCode> resetMemberPassword(String loginId, int shopId, String countryCode,
            int countryProfileId, String cellPhone, String authSessionToken, String pwd) {
        return instance.loginApiService.createTorlaNixMemberResetPasswordRequest(loginId, shopId, countryCode,
                countryProfileId, cellPhone, authSessionToken, pwd)
                .compose(new ApiTransformer<LoginReturnCode>());

    }

    public static Flowable<PromoteSalePage> getPromoteSalePages(int shopId, int currentPage, int pageSize, int range,
            int cid) {
        return instance.cdnService.getPromoteTelreMex(shopId, currentPage, pageSize, range, cid)
                .compose(new ApiTransformer<PromoteSalePage>());
    }

    public static Flowable<PromotionDetail> getPromotionDetails(int shopId, Integer sessionId, Integer promotionId) {
        return instance.webApiService.getPromotionDetailList(shopId, sessionId, promotionId)
                .compose(new ApiTransformer<PromotionDetail>());
    }

    public static Flowable<ReturnCode> createThirdpartyMemberRegisterRequest(@Query("authSessionToken")
            String authSessionToken, @Query("countryCode") String countryCode, @Query("countryProfileId")
            int countryProfileId, @Query("cellPhone") String cellPhone, @Query("shopId") int intentValue) {
        return instance.loginApiService.createThirdpartyMemberRegisterRequest(authSessionToken, countryCode, countryProfileId, cellPhone,
                intentValue).compose(new ApiTransformer<ReturnCode>());
    }

    public static Flowable<RecommendTelreMexReturnCode> getRecommendSalePages(RecommendTelreMexValue value) {

        // A LinkedHashMap keeps keys in insertion order, so the request lists the cids first,
        // followed by maxCount, orderBy and startIndex.
        Map<String, String> query = new LinkedHashMap<>();

        // Each cid gets an indexed key: a cidList of [12, 40] yields cidList[0]=12 and
        // cidList[1]=40, while an empty list adds no cid keys at all.
        for (int n = 0; n < value.cidList.size(); ++n) {
            query.put("cidList[" + n + "]", value.cidList.get(n).toString());
        }

        query.put("maxCount", String.valueOf(value.maxCount));
        // orderby must be non-null, because toLowerCase is called on it; a value of "Price" is
        // sent as "price".
        query.put("orderBy", String.valueOf(value.orderby.toLowerCase()));
        query.put("startIndex", String.valueOf(value.startIndex));

        Flowable<RecommendTelreMexReturnCode> result = instance.cdnService.getRecommendTelreMex(value.shopId, query);
        // Unlike the other REST helpers, this one goes through ApiCallExecutor rather than
        // composing an ApiTransformer.
        return ApiCallExecutor.execute(result);
    }

    /**
     * 移出購物車
     */
    public static Flowable<String> removeShoppingCartItem(int shopId, int cartId, int itemId,
            int memberShopId, String sessionToken, int qtyStatus){
        return instance.webApiService.getShoppingCartRemoveItem(shopId, cartId, itemId, memberShopId, sessionToken, qtyStatus)
                .compose(new ApiTransformer<String>());
    }

    /**
     * 新增瀏覽紀錄
     */
    public static Flowable<String> insertTraceSalePageItem(int shopId, int salePageId){
        // Both ids are sent as decimal strings, so shopId 7 and salePageId 1203 become "7" and
        // "1203".
        return instance.webApiService.getTraceSalePageInsertItem(String.valueOf(shopId), String.valueOf(salePageId))
                .compose(new ApiTransformer<String>());
    }

    public static Flowable<VIPMemberDisplaySettings> getVipMemberDisplaySettings(int shopId) {
        return instance.cdnService.getVIPMemberDisplaySettings(shopId).compose(new ApiTransformer<VIPMemberDisplaySettings>());
    }

    /** Same as getVipMemberDisplaySettings, under the name MainActivity calls. */
    public static Flowable<VIPMemberDisplaySettings> getVIPMemberDisplaySetting(int shopId) {
        return getVipMemberDisplaySettings(shopId);
    }

    public static Flowable<ECouponIncludeDetail> getECouponDetail(@Query("id") long id, long eCouponID, int memberShopId) {
        return instance.eCouponService.getECouponDetail(id, eCouponID, memberShopId).compose(new ApiTransformer<ECouponIncludeDetail>());
    }


    public static Flowable<LoginThirdPartyReturnCode> getThirdpartyMemberRegisterStatus(
            @Query("loginId") String loginId,
            @Query("password") String password,
            @Query("shopId") int shopId) {
        return instance.loginApiService.getThirdpartyMemberRegisterStatus(loginId, password, shopId).compose(new ApiTransformer<LoginThirdPartyReturnCode>());
    }

    public static Flowable<VipMemberItemData> getVipMemberItem(int shopId, long sessionId, int prefectureId, String accessToken) {
        // The trailing true is fixed here, so callers of this helper cannot send any other value
        // for that argument.
        return instance.webApiService.getVIPMemberItem(shopId, sessionId, prefectureId, accessToken, true).compose(
                new ApiTransformer<VipMemberItemData>());
    }

    public static Flowable<HotKeywordListRoot> getHotKeywordList(int shopId) {
        return instance.webApiService.getHotKeywordList(shopId).compose(new ApiTransformer<HotKeywordListRoot>());
    }

    public static Flowable<VipMemberDataRoot> getVipInfo(int shopId, boolean languageKey) {
        return instance.webApiService.getVipInfo(shopId, languageKey).compose(new ApiTransformer<VipMemberDataRoot>());
    }


    public static Flowable<RefereeInsert> insertAppReferee(String refereeType, int shopId, int sessionId, Integer salePageId, boolean updateOrInsert) {
        return instance.webApiService.insertAppReferee(refereeType, shopId, sessionId, salePageId, updateOrInsert).compose(
                new ApiTransformer<RefereeInsert>());
    }

    /** Binds the member to the store employee picked as referee. */
    public static Flowable<RefereeInsert> insertReferee(String accessToken, int shopId, int locationId, int employeeId,
            String userIdentifier) {
        return instance.webApiService.insertReferee(accessToken, shopId, locationId, employeeId, userIdentifier)
                .compose(new ApiTransformer<RefereeInsert>());
    }

    public static Flowable<ReturnCode> getSalePageOptional(int salePageId, int shopId) {
        return instance.webApiService.getSalePageOptional(salePageId, shopId).compose(new ApiTransformer<ReturnCode>());
    }

    public static Flowable<ReturnCode> changeOptionalType(int shopId, int salePageId, int skuId, int groupSeq,
            String optionalTypeDef, int optionalTypeId) {
        return instance.webApiService.changeOptionalType(shopId, salePageId, skuId, groupSeq, optionalTypeDef,
                optionalTypeId).compose(new ApiTransformer<ReturnCode>());
    }

    public static <T> Flowable<Response<T>> requestPrimary(com.apollographql.apollo.api.Query<? extends Operation.Data, T, ? extends Operation.Variables> param) {
        // The fallback client is used only when the config enables fallback and that client
        // exists; with fallback enabled but primaryFallbackExecutor null, control drops through to
        // the regular client below.
        if (AppConfig.INSTANCE.isFallbackEnabled() && instance.primaryFallbackExecutor != null) {
            return FlowableConverter.convert(instance.primaryFallbackExecutor.query(param)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER);
        }

        if (instance.primaryRequestExecutor == null) {
            // With no regular client either, callers get a Flowable that completes at once without
            // emitting anything, rather than an error.
            return Flowable.empty();
        }

        // subscribeOn runs the subscription to the query on the io scheduler wherever it sits in
        // the chain, while observeOn delivers each response on the Android main thread; BUFFER
        // keeps every response if the subscriber falls behind.
        return FlowableConverter.convert(instance.primaryRequestExecutor.query(param)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER);
    }

    public static <T> Flowable<Response<T>> requestSecondary(com.apollographql.apollo.api.Query<? extends Operation.Data, T, ? extends Operation.Variables> param) {
        if (AppConfig.INSTANCE.isFallbackEnabled() && instance.secondaryFallbackExecutor != null) {
            // This is the same selection as requestPrimary, made over the secondary pair of
            // clients, so it also yields an empty Flowable when neither applicable client is set.
            return FlowableConverter.convert(instance.secondaryFallbackExecutor.query(param)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER);
        }

        if (instance.secondaryRequestExecutor == null) {
            return Flowable.empty();
        }

        return FlowableConverter.convert(instance.secondaryRequestExecutor.query(param)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER);
    }

    /** A GraphQL query on the CDN endpoint ("/pythia-cdn"): the secondary executors. */
    public static <T> Flowable<Response<T>> queryCdn(com.apollographql.apollo.api.Query<? extends Operation.Data, T, ? extends Operation.Variables> query) {
        return requestSecondary(query);
    }

    /** A GraphQL query on the primary endpoint ("/pythia"): the primary executors. */
    public static <T> Flowable<Response<T>> query(com.apollographql.apollo.api.Query<? extends Operation.Data, T, ? extends Operation.Variables> query) {
        return requestPrimary(query);
    }

    public static Flowable<ReturnCode> setAppPushProfile(NotifyProfileReturnCode profileReturnCode) {
        NotifyProfileInputData profileInputData = new NotifyProfileInputData();
        // Copies the profile list from an earlier response into a fresh request body;
        // profileReturnCode and its Data must be non-null, or a NullPointerException is thrown
        // before any request is made.
        profileInputData.appPushProfileDataEntites = profileReturnCode.Data.APPPushProfileList;
        return instance.webApiService.setAPPPushProfileDataV2(profileInputData).compose(new ApiTransformer<ReturnCode>());
    }
}
