package app.network.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import settings.AppSettings

/**
 * Sends the API generation the build talks to (AppSettings.getApiEnvironment(): "A" or "B") as
 * X-Api-Code on every request.
 */
class ApiCodeInterceptor(context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-Api-Code", AppSettings.getApiEnvironment().name)
            .build()
        return chain.proceed(request)
    }
}
