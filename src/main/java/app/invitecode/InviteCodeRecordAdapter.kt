/*
 * Shows two pages: position 0 for the record list and position 1 for the completed list. Each page
 * is a holder with its own inner paged adapter. PagedListObserver stores each list and notifies
 * its position. Binding then sets that page's empty-view hint and submits the list to the holder's
 * adapter.
 */
package app.invitecode

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import app.invitecode.model.InviteCodeRecord

class InviteCodeRecordAdapter(private val context: Context) : RecyclerView.Adapter<InviteCodeRecordViewHolder>() {
    var recordList: PagedList<InviteCodeRecord>? = null
    var completedList: PagedList<InviteCodeRecord>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteCodeRecordViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(LayoutIds.invite_code_record_page, parent, false)
        return InviteCodeRecordViewHolder(v)
    }

    override fun onBindViewHolder(holder: InviteCodeRecordViewHolder, position: Int) {
        // Any position other than 0 uses the completed list.
        val list = when (position) {
            0 -> recordList
            else -> completedList
        }
        // If a list hasn't arrived yet, binding changes nothing, so the page keeps its empty
        // layout.
        if (list != null) {
            when (position) {
                0 -> (holder.getEmptyView()
                        .findViewById<TextView>(ViewIds.empty_view_text)
                        .also {
                            it.text = it.context.getString(StringRes2.invite_code_record_empty_view_hint)
                        })

                else -> (holder.getEmptyView()
                        .findViewById<TextView>(ViewIds.empty_view_text)
                        .also {
                            it.text = it.context.getString(StringRes2.invite_code_record_complete_empty_view_hint)
                        })
            }

            holder.adapter.submitList(list)
        }
    }

    /**
     * Fixed at two pages, whether or not either list has loaded.
     */
    override fun getItemCount(): Int = 2
}
