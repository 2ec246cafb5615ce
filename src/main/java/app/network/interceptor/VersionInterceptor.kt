package app.network.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's version name (the package's versionName) as X-App-Version on every request.
 */
class VersionInterceptor(context: Context) : Interceptor {

    private val versionName: String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-App-Version", versionName)
            .build()
        return chain.proceed(request)
    }
}
