package app.network.interceptor

import android.content.Context
import locale.CurrencySetting
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the country of the shop's sales market (CurrencySetting.getCountryCode(), e.g. "TW") as
 * X-Country on every request.
 */
class CountryInterceptor(context: Context) : Interceptor {

    private val currencySetting = CurrencySetting(context)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-Country", currencySetting.getCountryCode())
            .build()
        return chain.proceed(request)
    }
}
