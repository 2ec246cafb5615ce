/*
 * Builds the app's two OkHttp clients and the Retrofit and BFF services from AppSettings, then
 * writes each service into the shared static holders that the rest of the app reads.
 * initApiClients is the single entry point. It builds the interceptor lists, a main client, and a
 * login client that adds LoginInterceptor. It then calls the init steps, and each step builds one
 * service family for its domain and assigns it. Track, api2 and app-logger fall back to no-op
 * implementations when their feature is off. Holders keep whatever the last call assigned, so
 * calling initApiClients again replaces every one of them.
 */
package app.api2

import android.content.Context
import app.api.AppCdnHolder
import app.api.AppLoggerHolder
import app.api.BffClients
import app.api.DynamicApiHolder
import app.api.ECouponClient
import app.api.LoginApiHolder
import app.api.ShopCouponClient
import app.api.TrackServiceHolder
import app.api.WebApiClient
import settings.AppSettings
import app.facebook.SdkInstance
import app.fragment.FacebookApiClient
import app.network.OkHttpClientFactory
import app.network.interceptor.LoginInterceptor
import app.stub.NoOpApi2Service
import app.stub.NoOpAppLoggerService
import app.util.createDefaultGsonBuilder
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.facebook.FacebookApiService
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.NyConverterFactory
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.AppCdnService
import com.torlanix.retrofit.apiservice.AppLoggerService
import com.torlanix.retrofit.apiservice.CmsService
import com.torlanix.retrofit.apiservice.DynamicApiService
import com.torlanix.retrofit.apiservice.ECouponService
import com.torlanix.retrofit.apiservice.ECouponServiceKt
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.WebApiService
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import network.gson.NyGsonConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import services.RetrofitServices

/**
 * Process-wide singleton. Its clients are filled only by initApiClients.
 */
object ApiClientInitializer {
    /**
     * Read at the start of each initApiClients call, so replacing it affects only later calls. The
     * one list it returns is given to both clients.
     */
    var interceptorFactory = InterceptorFactory()
    /**
     * Used only for the CDN step. It assigns the CDN services on the same holders that the private
     * steps use.
     */
    var cdnInitializer = CdnInitializer()

    /**
     * Main client used by every service built here except the login service. Reading it before
     * initApiClients has run throws UninitializedPropertyAccessException, and only this object can
     * assign it.
     */
    lateinit var client: OkHttpClient
        private set

    /**
     * Built from the same config and application interceptors as client, plus LoginInterceptor
     * among its network interceptors. Only initLoginApiService receives it.
     */
    private lateinit var loginClient: OkHttpClient

    /**
     * Prepended to every configured domain to form base URLs. Retrofit's baseUrl rejects a URL
     * whose path does not end in '/', so a domain that includes a path must end with a slash.
     */
    private const val HTTPS_PREFIX = "https://"

    @JvmStatic
    fun initApiClients(config: AppSettings, context: Context) {
        val interceptors = interceptorFactory.createInterceptors(config.isDev(), context)
        // Starts with StethoInterceptor when enabled, because Stetho's OkHttp integration is
        // installed at network level.
        val networkInterceptors: MutableList<Interceptor> = ArrayList()
        if (config.isStethoEnabled()) {
            networkInterceptors.add(StethoInterceptor())
        }
        client = OkHttpClientFactory.create(
            config,
            interceptors,
            networkInterceptors
        )

        // A copy, so adding LoginInterceptor leaves the list already passed to the main client
        // unchanged. The application-level interceptors list is the same object for both clients.
        val loginNetworkInterceptors = networkInterceptors.toMutableList()
        loginNetworkInterceptors.add(LoginInterceptor(context))
        loginClient = OkHttpClientFactory.create(
            config,
            interceptors,
            loginNetworkInterceptors
        )

        // Each step builds its own Retrofit instances, so converters and call adapters are never
        // shared between services. Only the OkHttp client is passed around.
        initTrackService(config, client)

        initWebApiService(config, client)

        // CDN services come from the replaceable cdnInitializer, using config.getCdnDomain().
        cdnInitializer.initCdnServices(config.getCdnDomain(), client)

        initDynamicApiService(client)

        initApi2Service(config, client)

        initECouponService(config, client)

        initAppCdnService(config, client)

        initFacebookApiService(client)

        initCmsService(config, client)

        // The only step given loginClient, so LoginInterceptor sees only login-service requests.
        initLoginApiService(config, loginClient)

        initBffClient(config, client)

        initAppLoggerService(config, client)
    }

    /**
     * Whether tracking is on comes from the static AppSettings.isTrackEnabled, while the domain
     * comes from the passed instance. When tracking is off, NoOpTrackService is assigned, so all
     * three holders still hold a usable service.
     */
    private fun initTrackService(appInfo: AppSettings, client: OkHttpClient) {
        val isTrackEnabled = AppSettings.isTrackEnabled
        val trackDomain = appInfo.trackDomain
        val trackService: TrackService = if (isTrackEnabled) {
            // Retrofit tries converter factories in the order they were added. NyConverterFactory
            // therefore gets each type first, and the Gson converter handles what it declines. The
            // same order is used by every builder in this object.
            Retrofit.Builder()
                .baseUrl(HTTPS_PREFIX + trackDomain)
                .client(client)
                .addConverterFactory(NyConverterFactory())
                .addConverterFactory(NyGsonConverterFactory(createDefaultGsonBuilder().create()))
                .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
                .build()
                .create(TrackService::class.java)
        } else {
            NoOpTrackService()
        }
        // One instance goes to all three holders.
        TorlaNixApiClient.instance.trackService = trackService
        TorlaNixApiClientV2.trackService = trackService
        TrackServiceHolder.trackService = trackService
    }

    /**
     * Builds two separate Retrofit instances on the same web domain, one per interface.
     * WebApiService goes to the TorlaNixApiClient holders, and WebApiServiceKt goes only to
     * WebApiClient.
     */
    private fun initWebApiService(appInfo: AppSettings, client: OkHttpClient) {
        val webDomain = appInfo.getWebDomain()
        val webApiService = CouponRepository.getBaseRetrofitBuilder(
            Retrofit.Builder().baseUrl(HTTPS_PREFIX + webDomain),
            client
        ).build().create(WebApiService::class.java)

        val webApiServiceKt = CouponRepository.getBaseRetrofitBuilder(
            Retrofit.Builder().baseUrl(HTTPS_PREFIX + webDomain),
            client
        ).build().create(WebApiServiceKt::class.java)

        // A single WebApiService instance fills five fields of TorlaNixApiClient.instance.
        TorlaNixApiClient.instance.webApiService = webApiService
        TorlaNixApiClient.instance.service = webApiService
        TorlaNixApiClient.instance.apiService = webApiService
        TorlaNixApiClient.instance.shoppingCartService = webApiService
        TorlaNixApiClient.instance.prilaVikService = webApiService
        TorlaNixApiClientV2.webApiService = webApiService
        WebApiClient.webApiService = webApiServiceKt
    }

    private fun initDynamicApiService(client: OkHttpClient) {
        // The base URL is a fixed host, not read from AppSettings, so this service does not follow
        // the configured domains.
        val dynamicApiService = Retrofit.Builder()
            .baseUrl(HTTPS_PREFIX + "mean.nothing.domain")
            .client(client)
            .addConverterFactory(NyConverterFactory())
            .addConverterFactory(
                NyGsonConverterFactory(
                    createDefaultGsonBuilder().create()
                )
            )
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
            .build()
            .create(DynamicApiService::class.java)

        DynamicApiHolder.dynamicApiService = dynamicApiService
    }

    private fun initApi2Service(appInfo: AppSettings, client: OkHttpClient) {
        val isApi2Enabled = appInfo.isApi2Enabled()
        val api2Domain = appInfo.getApi2Domain()
        // When api2 is off, NoOpApi2Service is assigned to all three holders and the domain read
        // above goes unused.
        val api2 = if (isApi2Enabled) {
            Retrofit.Builder()
                .baseUrl(HTTPS_PREFIX + api2Domain)
                .client(client)
                .addConverterFactory(NyConverterFactory())
                .addConverterFactory(
                    NyGsonConverterFactory(
                        createDefaultGsonBuilder().create()
                    )
                )
                .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
                .build()
                .create(Api2Service::class.java)
        } else {
            NoOpApi2Service()
        }
        TorlaNixApiClient.instance.api2Service = api2
        TorlaNixApiClientV2.api2Service = api2
        ShopCouponClient.api2Service = api2
    }

    private fun initECouponService(appInfo: AppSettings, client: OkHttpClient) {
        val eCouponDomain = appInfo.getECouponDomain()
        // Same pattern as the web step. ECouponService fills two TorlaNixApiClient fields and
        // TorlaNixApiClientV2, while the separately built ECouponServiceKt goes only to
        // ECouponClient.
        val eCouponService = CouponRepository.getBaseRetrofitBuilder(
            Retrofit.Builder().baseUrl(HTTPS_PREFIX + eCouponDomain),
            client
        ).build().create(ECouponService::class.java)
        val eCouponServiceKt = CouponRepository.getBaseRetrofitBuilder(
            Retrofit.Builder().baseUrl(HTTPS_PREFIX + eCouponDomain),
            client
        ).build().create(ECouponServiceKt::class.java)
        TorlaNixApiClient.instance.eCouponService = eCouponService
        TorlaNixApiClient.instance.eCouponApiService = eCouponService
        TorlaNixApiClientV2.eCouponService = eCouponService
        ECouponClient.eCouponService = eCouponServiceKt
    }

    private fun initAppCdnService(appInfo: AppSettings, client: OkHttpClient) {
        // appCdnDomain is read separately from the CDN domain that cdnInitializer uses.
        val domain = appInfo.appCdnDomain
        val appCdnService = Retrofit.Builder()
            .baseUrl(HTTPS_PREFIX + domain)
            .client(client)
            .addConverterFactory(NyConverterFactory())
            .addConverterFactory(
                NyGsonConverterFactory(
                    createDefaultGsonBuilder().create()
                )
            )
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
            .build()
            .create(AppCdnService::class.java)
        AppCdnHolder.appCdnService = appCdnService
    }

    private fun initFacebookApiService(client: OkHttpClient) {
        // The domain comes from the Facebook SDK component rather than AppSettings.
        val domain: String = SdkInstance.getFbComponent().graphApiDomain
        val facebookApiService: FacebookApiService = Retrofit.Builder()
            .baseUrl(HTTPS_PREFIX + domain)
            .client(client)
            .addConverterFactory(NyConverterFactory())
            .addConverterFactory(
                NyGsonConverterFactory(
                    createDefaultGsonBuilder().create()
                )
            )
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
            .build()
            .create(FacebookApiService::class.java)
        // Lazily create the shared Facebook client before handing it the service
        if (FacebookApiClient.instance == null) {
            FacebookApiClient.instance = FacebookApiClient(1)
        }
        // Runs on every call, so a repeated initApiClients swaps the service on the existing
        // client instead of creating a new one.
        FacebookApiClient.instance.facebookApiService = facebookApiService
        RetrofitServices.facebook.service = facebookApiService
    }

    private fun initCmsService(appInfo: AppSettings, client: OkHttpClient) {
        val domain = appInfo.cmsDomain
        val cmsService = Retrofit.Builder()
            .baseUrl(HTTPS_PREFIX + domain)
            .client(client)
            .addConverterFactory(NyConverterFactory())
            .addConverterFactory(
                NyGsonConverterFactory(
                    createDefaultGsonBuilder().create()
                )
            )
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
            .build()
            .create(CmsService::class.java)
        TorlaNixApiClient.instance.cmsService = cmsService
        TorlaNixApiClientV2.cmsService = cmsService
    }

    /**
     * The client here is loginClient. Two distinct LoginApiService instances are built on the web
     * domain: LoginApiHolder gets its own, and the other is shared by both TorlaNixApiClient
     * holders.
     */
    private fun initLoginApiService(appInfo: AppSettings, client: OkHttpClient) {
        val webDomain = appInfo.getWebDomain()
        val loginApiService = CouponRepository.getBaseRetrofitBuilder(
            Retrofit.Builder().baseUrl(HTTPS_PREFIX + webDomain),
            client
        ).build().create(LoginApiService::class.java)
        val refactoringLoginApiService = CouponRepository.getBaseRetrofitBuilder(
            Retrofit.Builder().baseUrl(HTTPS_PREFIX + webDomain),
            client
        ).build().create(LoginApiService::class.java)
        TorlaNixApiClient.instance.loginApiService = loginApiService
        TorlaNixApiClientV2.loginApiService = loginApiService
        LoginApiHolder.loginApiService = refactoringLoginApiService
    }

    private fun initBffClient(appInfo: AppSettings, client: OkHttpClient) {
        val v2Domain = appInfo.getGraphqlHostName()
        val bffClient = CouponRepository.getBaseBffClientBuilder(client)
            .serverUrl(HTTPS_PREFIX + v2Domain + "/pythia/graphql")
            .setUseHttpGet(true)
            .build()
        val bffCdnClient = CouponRepository.getBaseBffClientBuilder(client)
            .serverUrl(HTTPS_PREFIX + v2Domain + "/pythia-cdn/graphql")
            .setUseHttpGet(true)
            .build()
        val bffPersistedQueryClient = CouponRepository.getBaseBffClientBuilder(client)
            .serverUrl(HTTPS_PREFIX + v2Domain + "/pythia/graphql")
            .setUsePersistedQuery(true)
            .setEnableAutoPersistedQuery(true)
            .setUseHttpGet(false)
            .build()
        val bffPersistedQueryCdnClient = CouponRepository.getBaseBffClientBuilder(client)
            .serverUrl(HTTPS_PREFIX + v2Domain + "/pythia-cdn/graphql")
            .setUsePersistedQuery(true)
            .setEnableAutoPersistedQuery(true)
            .setUseHttpGet(false)
            .build()
        // On TorlaNixApiClient, the GET clients are the request executors and the persisted-query
        // clients are the fallback executors. Primary is the non-CDN path and secondary is the CDN
        // path.
        TorlaNixApiClient.instance.primaryRequestExecutor = bffClient
        TorlaNixApiClient.instance.secondaryRequestExecutor = bffCdnClient
        TorlaNixApiClient.instance.primaryFallbackExecutor = bffPersistedQueryClient
        TorlaNixApiClient.instance.secondaryFallbackExecutor = bffPersistedQueryCdnClient
        // TorlaNixApiClientV2 gets only the non-CDN pair.
        TorlaNixApiClientV2.bffClient = bffClient
        TorlaNixApiClientV2.bffPersistedQueryClient = bffPersistedQueryClient
        // BffClients receives all four clients.
        BffClients.webClient = bffClient
        BffClients.bffCdnClient = bffCdnClient
        BffClients.persistedQueryClient = bffPersistedQueryClient
        BffClients.bffPersistedQueryCdnClient = bffPersistedQueryCdnClient
    }

    private fun initAppLoggerService(info: AppSettings, client: OkHttpClient) {
        val enable = info.getFeatureSettings().isAppLoggerEnabled
        val domain = AppSettings.appLoggerDomain
        // The real service is built only when the feature flag is on and the static
        // AppSettings.appLoggerDomain is non-empty. An empty domain gives NoOpAppLoggerService,
        // which avoids a base URL of just the prefix, a URL Retrofit would reject.
        val appLoggerService = if (enable && domain.isNotEmpty()) {
            Retrofit.Builder()
                .baseUrl(HTTPS_PREFIX + domain)
                .client(client)
                .addConverterFactory(NyConverterFactory())
                .addConverterFactory(
                    NyGsonConverterFactory(
                        createDefaultGsonBuilder().create()
                    )
                )
                .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
                .build()
                .create(AppLoggerService::class.java)
        } else {
            NoOpAppLoggerService()
        }
        AppLoggerHolder.appLoggerService = appLoggerService
    }
}
