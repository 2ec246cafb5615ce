/*
 * Runs the staff board list query off the main thread for one page of works and turns each
 * non-null work into a list row. Filters with no chosen values are dropped before the query is
 * built. Missing text fields become empty strings, and any missing level of the response gives an
 * empty list instead of an error.
 */
package zg

import app.api.QueryCdnCoroutine
import app.ixrorix.model.IxroRixFilter
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.ixrorix.IxroRixViewHolderData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.AppSettings

/**
 * Loads the staff board's works, a page at a time, from the board list query: the first board's
 * works from [offset], narrowed by every filter that has values.
 */
class IxroRixRepository {

    /**
     * [offset] counts works, not pages: the view model passes page * 20, so its page 2 asks for
     * works 40 to 59.
     */
    suspend fun getWorks(offset: Int, limit: Int, filters: List<IxroRixFilter>): List<IxroRixViewHolderData.Work> {
        // A filter with nothing chosen is left out rather than sent empty, and each kept filter is
        // sent as a single-choice filter.
        val workFilters = filters.filter { it.fieldValues.isNotEmpty() }.map {
            WorkFilterInput(fieldName = it.fieldName, fieldValue = it.fieldValues, type = WorkFilterType.SINGLE)
        }
        // The query runs on the IO dispatcher, so a caller on the main thread is only suspended,
        // not blocked.
        val response = withContext(Dispatchers.IO) {
            QueryCdnCoroutine(
                Android_getIxroRixListQuery(
                    AppSettings.instance.getShopId(),
                    Input.optional(PagingInput(Input.absent(), 0)),
                    Input.optional(PagingInput(Input.optional(limit), offset)),
                    Input.optional(workFilters)
                )
            )
        }
        // No data, no board or no works all end in an empty list, and the view model then does not
        // advance its page.
        return response.data?.boardModule?.boardContent?.boards?.firstOrNull()
            ?.workContent?.works?.filterNotNull()?.map { work ->
                IxroRixViewHolderData.Work(
                    staffName = work.staffName ?: "",
                    brandName = work.brandName ?: "",
                    modelHeight = work.modelHeight ?: "",
                    imageUrl = work.imageUrl ?: "",
                    actionUrl = work.workId,
                    actionId = work.primaryId,
                    allNum = work.staffName
                )
            } ?: emptyList()
    }
}
