package detail

import app.api.QueryCdnCoroutine
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixDetailQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.AppSettings

/**
 * Loads one staff board work of the shop (its items and related works) from the board detail
 * query; null when the board has no such work.
 */
class StaffBoardDetailRepository {

    suspend fun getWork(primaryId: String, workId: String): Android_getIxroRixDetailQuery.Work? =
        withContext(Dispatchers.IO) {
            QueryCdnCoroutine(Android_getIxroRixDetailQuery(AppSettings.instance.getShopId(), primaryId, workId))
        }.data?.boardModule?.work
}
