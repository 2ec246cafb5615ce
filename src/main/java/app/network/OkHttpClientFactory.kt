package app.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import settings.AppSettings

/**
 * Builds the OkHttp clients the Retrofit services run on: the application interceptors in list
 * order, then the network interceptors in list order.
 */
object OkHttpClientFactory {

    /**
     * [config] is the build's settings the client is made for; none of them changes the client
     * yet, every client gets OkHttp's defaults.
     */
    fun create(
        config: AppSettings,
        interceptors: List<Interceptor>,
        networkInterceptors: List<Interceptor>
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        for (interceptor in networkInterceptors) {
            builder.addNetworkInterceptor(interceptor)
        }
        return builder.build()
    }
}
