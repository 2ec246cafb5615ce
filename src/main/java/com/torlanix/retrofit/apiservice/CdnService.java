package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.layout.RecommendTelreMexReturnCode;
import com.torlanix.data.model.promotion.v2.PromoteSalePage;
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The shop's cached read-only API (CDN domain) for RxJava callers. Coroutine callers use
 * {@link CdnServiceKt}.
 */
public interface CdnService {

    @GET("webapi/SalePage/GetPromoteTelreMex")
    Flowable<PromoteSalePage> getPromoteTelreMex(@Query("shopId") int shopId, @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize, @Query("range") int range, @Query("cid") int cid);

    /** The map carries the list filter as query keys (cidList[0], maxCount, orderBy, startIndex). */
    @GET("webapi/SalePage/GetRecommendTelreMex")
    Flowable<RecommendTelreMexReturnCode> getRecommendTelreMex(@Query("shopId") int shopId,
            @QueryMap Map<String, String> query);

    @GET("webapi/VIPMember/GetVIPMemberDisplaySettings")
    Flowable<VIPMemberDisplaySettings> getVIPMemberDisplaySettings(@Query("shopId") int shopId);

    /** One shop static setting, looked up by its group name and key. */
    @GET("webapi/ShopStaticSetting/GetShopStaticSettingByGroupNameKey")
    Flowable<ShopStaticSettingByGroupNameKeyResponse> getGetShopStaticSettingByGroupNameKey(@Query("shopId") int shopId,
            @Query("groupName") String groupName, @Query("key") String key);
}
