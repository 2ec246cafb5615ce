/*
 * Feeds LiveData paged-list updates into InviteCodeRecordAdapter. Index 0 replaces the record list
 * and refreshes page 0; any other index replaces the completed list and refreshes page 1. A null
 * list is stored as it is.
 */
package app.invitecode

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.invitecode.model.InviteCodeRecord

class PagedListObserver(val adapter: InviteCodeRecordAdapter, val index: Int) : Observer<PagedList<InviteCodeRecord>> {

    override fun onChanged(list: PagedList<InviteCodeRecord>?) {
        when (index) {
            0 -> {
                adapter.recordList = list
                adapter.notifyItemChanged(0)
            }
            else -> {
                adapter.completedList = list
                adapter.notifyItemChanged(1)
            }
        }
    }
}
