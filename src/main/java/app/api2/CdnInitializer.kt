/*
 * Builds the CDN services on one domain using the shared base Retrofit builder. A CdnService goes
 * to TorlaNixApiClient and TorlaNixApiClientV2, and a separately built CdnServiceKt goes to
 * WebApiClient.
 */
package app.api2

import app.api.WebApiClient
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CdnServiceKt
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class CdnInitializer {
    fun initCdnServices(domain: String, client: OkHttpClient) {
        val cdnService = CouponRepository.getBaseRetrofitBuilder(
            Retrofit.Builder().baseUrl(HTTPS_PREFIX + domain),
            client
        ).build().create(CdnService::class.java)
        val cdnServiceKt = CouponRepository.getBaseRetrofitBuilder(
            Retrofit.Builder().baseUrl(HTTPS_PREFIX + domain),
            client
        ).build().create(CdnServiceKt::class.java)
        TorlaNixApiClient.instance.cdnService = cdnService
        TorlaNixApiClientV2.cdnService = cdnService
        WebApiClient.webCdnService = cdnServiceKt
    }

    companion object {
        /**
         * A separate copy is needed because ApiClientInitializer's prefix is private to that
         * object.
         */
        private const val HTTPS_PREFIX = "https://"
    }
}
