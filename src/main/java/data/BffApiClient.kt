package data

import app.api.QueryCdnCoroutine
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response

/**
 * Sends BFF GraphQL queries through the CDN client (shop-wide answers that may be cached).
 */
class BffApiClient {

    suspend fun <D : Operation.Data, T, V : Operation.Variables> query(request: Query<D, T, V>): Response<T> =
        QueryCdnCoroutine(request)
}
