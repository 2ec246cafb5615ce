package app.api

import com.apollographql.apollo.ApolloClient

/**
 * Each client must be assigned before first read, or lateinit access throws
 * UninitializedPropertyAccessException.
 */
object BffClients {
    lateinit var webClient: ApolloClient
    lateinit var bffCdnClient: ApolloClient
    lateinit var persistedQueryClient: ApolloClient
    lateinit var bffPersistedQueryCdnClient: ApolloClient

    /** The "/pythia" client, under the name the trace list reads. */
    val bffClient: ApolloClient
        get() = webClient

    /** The "/pythia" persisted-query client, under the name the trace list reads. */
    val bffPersistedQueryClient: ApolloClient
        get() = persistedQueryClient
}
