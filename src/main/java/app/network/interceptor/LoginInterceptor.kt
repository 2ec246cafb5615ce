package app.network.interceptor

import android.content.Context
import android.webkit.CookieManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of the login API's client: every cookie a login response sets (on each
 * redirect hop too, which only a network interceptor sees) is copied into the WebView cookie
 * store, so the shop's web pages open with the member's session.
 */
class LoginInterceptor(context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val cookies = response.headers("Set-Cookie")
        if (cookies.isNotEmpty()) {
            val cookieManager = CookieManager.getInstance()
            val url = request.url.toString()
            for (cookie in cookies) {
                cookieManager.setCookie(url, cookie)
            }
            cookieManager.flush()
        }
        return response
    }
}
