package app.network.interceptor

import android.content.Context
import locale.CurrencySetting
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's current language (e.g. "zh-TW") as Accept-Language on every request. It is read
 * per request, so a language switch applies to the next call.
 */
class LanguageInterceptor(context: Context) : Interceptor {

    private val currencySetting = CurrencySetting(context)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept-Language", currencySetting.getLanguage())
            .build()
        return chain.proceed(request)
    }
}
