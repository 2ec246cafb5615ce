package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.cms.model.CmsPageRoot;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The CMS API (CMS domain). Built by ApiClientInitializer.
 */
public interface CmsService {

    /**
     * One CMS page of the shop: the home page ("MainPage"), or a custom or hidden page by its key,
     * for the store location the app is set to (0 for none).
     */
    @GET("webapi/Cms/GetPage")
    Call<CmsPageRoot> getCmsPage(@Query("shopId") int shopId,
                                 @Query("pageType") String pageType,
                                 @Query("pageKey") String pageKey,
                                 @Query("locationId") int locationId);
}
