package trace.salepage

import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.FavoriteListQuery
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each value of the favourites query's flow to a [TraceListCollector].
 */
internal class FlowCollectorAdapter(
    private val collector: TraceListCollector,
) : FlowCollector<Response<FavoriteListQuery.Data>> {

    override suspend fun emit(value: Response<FavoriteListQuery.Data>) {
        collector.collect(value)
    }
}
