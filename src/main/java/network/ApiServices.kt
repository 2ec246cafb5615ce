package network

import app.api.WebApiClient
import com.torlanix.retrofit.apiservice.WebApiServiceKt

/**
 * The coroutine Retrofit services, as repositories read them; each is the one ApiClientInitializer
 * gives [WebApiClient], so it must be built first.
 */
object ApiServices {
    val webApiService: WebApiServiceKt
        get() = WebApiClient.webApiService
}
