package app.network.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server the call comes from the Android app: X-Platform "Android" on every request.
 */
class PlatformInterceptor(context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-Platform", PLATFORM)
            .build()
        return chain.proceed(request)
    }

    companion object {
        private const val PLATFORM = "Android"
    }
}
