package app.network.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import settings.AppSettings

/**
 * Sends the shop build's app id (AppSettings.getAppId(), `config_app_id`) as X-App-Code on every
 * request.
 */
class AppCodeInterceptor(context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-App-Code", AppSettings.getAppId())
            .build()
        return chain.proceed(request)
    }
}
