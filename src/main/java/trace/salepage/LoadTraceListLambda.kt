/*
 * Fetches the favorite list with a GraphQL query and hands each response the flow emits to
 * TraceListCollector through FlowCollectorAdapter. The usePersistedQuery setting picks which BFF
 * client runs the query. Any failure, whether thrown by the query or while collecting, shows the
 * empty view and is logged only when logOnError is set. The progress bar is hidden in every
 * outcome.
 */
package trace.salepage

import android.view.View
import app.api.BffClients
import logging.ErrorLogger
import settings.AppSettings
import com.apollographql.apollo.coroutines.toFlow
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceTelreMexFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal class LoadTraceListLambda(
    private val scope: CoroutineScope,
    private val logOnError: Boolean,
    private val fragment: TraceTelreMexFragment,
) {
    operator fun invoke() {
        scope.launch {
            loadTraceListAction()
        }
    }

    private suspend fun loadTraceListAction() {
        try {
            val param = FavoriteListQuery(
                AppSettings.StringResolver.getQueryArgument(),
            )
            val flow = if (AppSettings.StringResolver.usePersistedQuery()) {
                BffClients.bffPersistedQueryClient.query(param)
            } else {
                BffClients.bffClient.query(param)
            }.toFlow().flowOn(Dispatchers.IO).buffer()
            flow.collect(
                FlowCollectorAdapter(
                    TraceListCollector(fragment),
                ),
            )
        } catch (t: Throwable) {
            if (logOnError) {
                ErrorLogger.log(t)
            }
            fragment.binding!!.traceSalepageEmptyView.visibility = View.VISIBLE
        } finally {
            fragment.binding!!.traceSalepageProgressbar.visibility = View.GONE
        }
    }
}
