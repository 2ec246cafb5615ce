package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stands where the response decoding step sits in the application interceptors. The servers send
 * plain JSON (OkHttp already undoes the transfer gzip), so there is nothing to decode: requests and
 * responses pass through unchanged.
 */
class DecodeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
