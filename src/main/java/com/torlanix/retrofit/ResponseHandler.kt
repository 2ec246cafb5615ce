package com.torlanix.retrofit

import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns a coroutine call's Retrofit [Response] into its body: a failed HTTP status throws
 * [HttpException], and a successful reply without a body throws [IllegalStateException].
 */
object ResponseHandler {
    fun <T> unwrap(response: Response<T>): T = response.unwrap()
}

/** The body of a successful response; see [ResponseHandler]. */
fun <T> Response<T>.unwrap(): T {
    if (!isSuccessful) {
        throw HttpException(this)
    }
    return body() ?: throw IllegalStateException("Empty body from ${raw().request.url}")
}

/**
 * The body of a successful response, which may be null; a failed HTTP status throws
 * [HttpException].
 */
fun <T> handleResponse(response: Response<T>): T? {
    if (!response.isSuccessful) {
        throw HttpException(response)
    }
    return response.body()
}
