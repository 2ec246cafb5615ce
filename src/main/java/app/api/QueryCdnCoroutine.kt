/*
 * Runs an Apollo query through one of the CDN clients and suspends until the response arrives.
 */
package app.api

import settings.AppSettings
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred

suspend fun <D : Operation.Data, T, V : Operation.Variables> QueryCdnCoroutine(
    request: Query<D, T, V>
): Response<T> {
    // The setting is read on every call, and both clients are lateinit, so each must be assigned
    // beforehand.
    val apolloClient = if (AppSettings.StringResolver.isPersistedQueryEnabled()) {
        BffClients.bffPersistedQueryCdnClient
    } else {
        BffClients.bffCdnClient
    }

    val result = apolloClient.query(request)
        .toDeferred()
        .await()

    return result
}
