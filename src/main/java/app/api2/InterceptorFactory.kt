/*
 * Builds a new list of application interceptors on each call, in a fixed order. Each context-based
 * interceptor is created from the given Context, so every call yields fresh instances.
 */
package app.api2

import android.content.Context
import app.network.interceptor.ApiCodeInterceptor
import app.network.interceptor.AppCodeInterceptor
import app.network.interceptor.CountryInterceptor
import app.network.interceptor.CustomerInterceptor
import app.network.interceptor.DecodeInterceptor
import app.network.interceptor.LanguageInterceptor
import app.network.interceptor.PlatformInterceptor
import app.network.interceptor.VersionInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class InterceptorFactory {

    fun createInterceptors(
        isDev: Boolean,
        context: Context
    ): List<Interceptor> {
        val interceptorArray: MutableList<Interceptor> = ArrayList()
        interceptorArray.add(LanguageInterceptor(context))
        interceptorArray.add(VersionInterceptor(context))
        interceptorArray.add(PlatformInterceptor(context))
        interceptorArray.add(AppCodeInterceptor(context))
        interceptorArray.add(ApiCodeInterceptor(context))
        interceptorArray.add(CountryInterceptor(context))
        interceptorArray.add(DecodeInterceptor())
        if (isDev) {
            // BODY level logs full headers and bodies of requests and responses. This logger is
            // added only when isDev is true, and it sits between DecodeInterceptor and
            // CustomerInterceptor in the list.
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            interceptorArray.add(logging)
        }
        // Last One
        interceptorArray.add(CustomerInterceptor(context))
        return interceptorArray
    }
}
