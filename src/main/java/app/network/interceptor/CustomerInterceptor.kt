package app.network.interceptor

import android.content.Context
import app.event.IdManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the id of this install (the app GUID from IdManager, created on first use) as
 * X-Customer-Id on every request.
 */
class CustomerInterceptor(context: Context) : Interceptor {

    private val idManager = IdManager()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-Customer-Id", idManager.getGuid())
            .build()
        return chain.proceed(request)
    }
}
