package app.api2

import android.app.Application
import app.api.BffClients
import app.event.AppContextHolder
import app.fragment.FacebookApiClient
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.retrofit.TorlaNixApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.AppSettings
import y.FlowableConverter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientInitializerTest {

    @Test
    fun initApiClientsBuildsEveryClient() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.context = context
        ApiClientInitializer.initApiClients(AppSettings, context)

        val api = TorlaNixApiClient.instance
        listOf(
            api.webApiService, api.cdnService, api.loginApiService, api.trackService, api.eCouponService,
            api.api2Service, api.cmsService, api.primaryRequestExecutor, api.secondaryRequestExecutor,
            api.primaryFallbackExecutor, api.secondaryFallbackExecutor,
            TorlaNixApiClientV2.bffClient, TorlaNixApiClientV2.bffPersistedQueryClient, TorlaNixApiClientV2.cdnService,
            BffClients.bffClient, BffClients.bffPersistedQueryClient, BffClients.bffCdnClient,
            BffClients.bffPersistedQueryCdnClient, FacebookApiClient.instance.facebookApiService,
        ).forEach { assertNotNull(it) }
        assertTrue(TorlaNixApiClient.serviceHolder.notifyService === api.webApiService)
    }

    @Test
    fun cdnQueryIsSentAsGetAndParsed() {
        val requests = mutableListOf<Request>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"data":{"appState":{"appEnableStatus":{"isEnable":true}}}}""".toResponseBody("application/json".toMediaType()))
                .build()
        }.build()
        val apollo = CouponRepository.getBaseBffClientBuilder(client)
            .serverUrl("https://bff.shop.example/pythia-cdn/graphql")
            .setUseHttpGet(true)
            .build()

        val response = FlowableConverter.convert(apollo.query(AppEnableStatusQuery(7, "Android"))).blockingFirst()

        assertEquals("GET", requests.single().method)
        assertEquals("/pythia-cdn/graphql", requests.single().url.encodedPath)
        assertEquals("7", requests.single().url.queryParameter("variables")!!.let { Regex("\"shopId\":(\\d+)").find(it)!!.groupValues[1] })
        assertEquals(true, response.data?.appState?.appEnableStatus?.isEnable)
    }

    @Test
    fun persistedQueryClientPostsTheHashFirst() {
        val bodies = mutableListOf<String>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val buffer = okio.Buffer()
            chain.request().body!!.writeTo(buffer)
            bodies += chain.request().method + " " + buffer.readUtf8()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"data":{"appState":null}}""".toResponseBody("application/json".toMediaType()))
                .build()
        }.build()
        val apollo = CouponRepository.getBaseBffClientBuilder(client)
            .serverUrl("https://bff.shop.example/pythia/graphql")
            .setUsePersistedQuery(true)
            .setEnableAutoPersistedQuery(true)
            .setUseHttpGet(false)
            .build()

        FlowableConverter.convert(apollo.query(AppEnableStatusQuery(7, "Android"))).blockingFirst()

        val first = bodies.single()
        assertTrue(first, first.startsWith("POST ") && first.contains("persistedQuery") && !first.contains("\"query\""))
    }
}
