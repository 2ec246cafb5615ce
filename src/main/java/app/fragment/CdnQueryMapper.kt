package app.fragment

import com.apollographql.apollo.api.Response
import io.reactivex.Flowable

/**
 * Maps a GraphQL call's Flowable of responses (TorlaNixApiClient.queryCdn) to their data; a
 * response with errors or without data ends the Flowable with the error [getData] throws.
 */
object CdnQueryMapper {

    fun <T> mapResponse(flowable: Flowable<Response<T>>): Flowable<T> =
        flowable.map { it.getData(null) }

    /** Same as [mapResponse]. */
    fun <T> unwrap(flowable: Flowable<Response<T>>): Flowable<T> = mapResponse(flowable)
}
