package app.fragment

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

/**
 * The data of a GraphQL response. A response with errors, or without data, gives [fallback]; when
 * that is null too, it throws an [ApolloException] carrying the error messages.
 */
fun <T> Response<T>.getData(fallback: T?): T {
    val data = data
    if (!hasErrors() && data != null) {
        return data
    }
    return fallback ?: throw ApolloException(
        "GraphQL ${operation.name().name()}: " + (errors?.joinToString { it.message } ?: "no data")
    )
}

/** Same as [getData]. */
fun <T> Response<T>.unwrap(fallback: T?): T = getData(fallback)

/**
 * The data of a GraphQL response, or, when it has errors or no data, whatever [onError] returns
 * for its errors (an empty list when it has none) and the response itself; callers usually throw.
 */
inline fun <T> Response<T>.dataOrHandleError(onError: (List<Error>, Response<T>) -> T): T {
    val data = data
    if (!hasErrors() && data != null) {
        return data
    }
    return onError(errors.orEmpty(), this)
}
