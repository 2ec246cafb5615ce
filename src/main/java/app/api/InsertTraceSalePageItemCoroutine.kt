/*
 * Within a producer, requests the trace insert for a sale page, sends the body on success, then
 * closes the channel.
 */
package app.api

import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<String>.InsertTraceSalePageItemCoroutine(
    tracer: String,
    salepageid: String
) {
    val result = WebApiClient.webApiService
        .getTraceSalePageInsertItem(tracer, salepageid)

    if (!result.isSuccessful) {
        // Failure closes the channel with Retrofit's HTTP status message as the cause.
        close(Throwable(result.message()))
    } else {
        result.body()?.let {
            send(it)
            close()
        }
    }
}
