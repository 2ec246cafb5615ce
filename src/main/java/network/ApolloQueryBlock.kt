package network

import app.api.QueryCoroutine
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A coroutine block (for `withContext(dispatcher, block)`) that runs one GraphQL query on the
 * primary endpoint through [QueryCoroutine] and returns its response.
 *
 * @param completion the continuation slot of a compiled coroutine block; callers pass null and it
 * is not used.
 */
class ApolloQueryBlock<D : Operation.Data, T, V : Operation.Variables>(
    private val query: Query<D, T, V>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Response<T>? {

    override suspend fun invoke(scope: CoroutineScope): Response<T>? = QueryCoroutine(query)
}
