/*
 * Each backend client lives in a public static field that is assigned from outside this class. The
 * one instance carries no state of its own and serves only as an instance-style way to reach the
 * web API service through its getter.
 */
package com.torlanix.base.api;

import com.apollographql.apollo.ApolloClient;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.CmsService;
import com.torlanix.retrofit.apiservice.ECouponService;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.TrackService;
import com.torlanix.retrofit.apiservice.WebApiService;

/**
 * Shared holder of the Retrofit services and GraphQL clients that ApiClientInitializer builds.
 * The fields stay null until initApiClients has run.
 */
public class TorlaNixApiClientV2 {

    /**
     * Created when the class loads, and shared by every caller.
     */
    public static final TorlaNixApiClientV2 instance = new TorlaNixApiClientV2();

    public static TrackService trackService;
    public static WebApiService webApiService;
    public static Api2Service api2Service;
    public static ECouponService eCouponService;
    public static CmsService cmsService;
    public static LoginApiService loginApiService;
    public static CdnService cdnService;
    public static ApolloClient bffClient;
    public static ApolloClient bffPersistedQueryClient;

    /**
     * Reads the static field on each call, so callers holding the instance see any later
     * reassignment.
     */
    public WebApiService getWebApiService() {
        return webApiService;
    }
}
