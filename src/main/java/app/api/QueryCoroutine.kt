package app.api

import settings.AppSettings
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred

/** As in QueryCdnCoroutine, the persisted-query setting is read on every call. */
private fun primaryClient() = if (AppSettings.StringResolver.isPersistedQueryEnabled()) {
    BffClients.bffPersistedQueryClient
} else {
    BffClients.bffClient
}

/**
 * A GraphQL query on the primary endpoint ("/pythia"), the non-CDN counterpart of
 * [QueryCdnCoroutine]: the persisted-query client when that setting is on, else the plain one.
 */
suspend fun <D : Operation.Data, T, V : Operation.Variables> QueryCoroutine(
    request: Query<D, T, V>
): Response<T> {
    return primaryClient().query(request)
        .toDeferred()
        .await()
}

/** A GraphQL query on the primary endpoint; the same call as [QueryCoroutine]. */
suspend fun <D : Operation.Data, T, V : Operation.Variables> executeQuery(
    query: Query<D, T, V>
): Response<T> = QueryCoroutine(query)

/**
 * A GraphQL mutation on the primary endpoint, through the same client choice as [QueryCoroutine].
 * Mutations are never sent to the CDN endpoint.
 */
suspend fun <D : Operation.Data, T, V : Operation.Variables> executeMutation(
    mutation: Mutation<D, T, V>
): Response<T> {
    return primaryClient().mutate(mutation)
        .toDeferred()
        .await()
}
