package inviterecord

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import app.api.WebApiClient
import app.invitecode.model.InviteCodeRecord
import com.torlanix.data.model.invitecode.InviteHistoryResponse.InviteHistory
import com.torlanix.data.model.invitecode.InviteHistoryResponse.InviteHistoryRecord
import kotlinx.coroutines.runBlocking
import settings.AppSettings

/**
 * The invite-code record page's state: the invitees still in progress ([processingList]) and the
 * completed ones ([completeList]), each loaded page by page from the invite history, and their
 * totals ([inviteeInSegment1], [inviteeInSegment2]) from the latest page read.
 */
class InviteCodeRecordViewModel : ViewModel() {

    private val segment1 = MutableLiveData<Int>()
    val inviteeInSegment1: LiveData<Int> = segment1

    private val segment2 = MutableLiveData<Int>()
    val inviteeInSegment2: LiveData<Int> = segment2

    val processingList: LiveData<PagedList<InviteCodeRecord>> =
        LivePagedListBuilder(HistorySourceFactory { it.ProcessingList }, CONFIG).build()

    val completeList: LiveData<PagedList<InviteCodeRecord>> =
        LivePagedListBuilder(HistorySourceFactory { it.CompleteList }, CONFIG).build()

    /** One page of the history (failed loads count as empty); the totals go out with it. */
    private fun loadPage(startIndex: Int, maxRow: Int): InviteHistory? {
        val data = runCatching {
            runBlocking {
                WebApiClient.getInviteHistory(AppSettings.getShopId().toString(), startIndex, maxRow, 0L, System.currentTimeMillis()).Data
            }
        }.getOrNull()
        if (data != null) {
            segment1.postValue(data.InviteeInSegment1)
            segment2.postValue(data.InviteeInSegment2)
        }
        return data
    }

    private inner class HistorySourceFactory(
        private val pick: (InviteHistory) -> List<InviteHistoryRecord>,
    ) : DataSource.Factory<Int, InviteCodeRecord>() {
        override fun create(): DataSource<Int, InviteCodeRecord> = HistorySource(pick)
    }

    /** Reads one list of the history: each page runs on the paging background thread. */
    private inner class HistorySource(
        private val pick: (InviteHistory) -> List<InviteHistoryRecord>,
    ) : PositionalDataSource<InviteCodeRecord>() {

        private fun records(startIndex: Int, maxRow: Int): List<InviteCodeRecord> =
            loadPage(startIndex, maxRow)?.let(pick).orEmpty().map { InviteCodeRecord.Link(it.Link.orEmpty()) }

        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<InviteCodeRecord>) {
            callback.onResult(records(0, params.requestedLoadSize), 0)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<InviteCodeRecord>) {
            callback.onResult(records(params.startPosition, params.loadSize))
        }
    }

    private companion object {
        const val PAGE_SIZE = 20

        /** Rows come as loaded (a page has no total), so no placeholders. */
        val CONFIG = PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()
    }
}
