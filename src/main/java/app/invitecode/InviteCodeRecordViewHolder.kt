/*
 * Holds one page of invite-code records: an inner RecyclerView fed by a RecordPagedAdapter, plus
 * an empty layout. An observer switches from the empty layout to the list the first time items are
 * inserted. The adapter and a linear layout manager are attached once in init.
 */
package app.invitecode

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.ViewIds
import app.fragment.ViewBinder
import app.invitecode.model.RecordPagedAdapter

class InviteCodeRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val emptyLayout: View by ViewBinder.lazyView(itemView, ViewIds.invite_code_record_empty_layout)
    @get:JvmName("recordList")
    private val recyclerView: RecyclerView by ViewBinder.lazyView(itemView, ViewIds.invite_code_record_recycler_view)

    val adapter = RecordPagedAdapter()

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Set on the first non-empty insertion, so visibility is switched at most once per
            // holder.
            private var hasItems = false
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (!hasItems && itemCount > 0) {
                    hasItems = true
                    recyclerView.visibility = View.VISIBLE
                    emptyLayout.visibility = View.GONE
                }
            }
        })
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
    }

    fun getEmptyView(): View = emptyLayout
    fun getRecyclerView(): RecyclerView = recyclerView
}
