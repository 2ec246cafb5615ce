package api

import app.api.QueryCdnCoroutine
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response

/**
 * The app's GraphQL entry point for coroutine callers: `AppClient.INSTANCE.baseApi` runs the
 * queries on the BFF clients that ApiClientInitializer builds.
 */
class AppClient private constructor() {

    val baseApi = BaseApi()

    /** The BFF GraphQL calls. */
    class BaseApi {
        /** A query on the CDN endpoint ("/pythia-cdn"); see [QueryCdnCoroutine]. */
        suspend fun <D : Operation.Data, T, V : Operation.Variables> queryCdn(query: Query<D, T, V>): Response<T> =
            QueryCdnCoroutine(query)
    }

    companion object {
        @JvmField
        val INSTANCE = AppClient()
    }
}
