/*
 * Shows invite-code records from a paged list in a RecyclerView. Each row is a full-width TextView
 * built in code, so no layout is inflated. Binding puts a Link record's link in the text and
 * attaches a ViewClickHandler made from that record as the click listener. DIFF lets the paged
 * list match old and new rows.
 */
package app.invitecode.model

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import unnamed.ViewClickHandler

/**
 * One page of invite-code records, loaded page by page; a tap on a [InviteCodeRecord.Link] row
 * opens its link through ViewClickHandler.
 */
class RecordPagedAdapter : PagedListAdapter<InviteCodeRecord, RecordPagedAdapter.RecordViewHolder>(DIFF) {

    class RecordViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RecordViewHolder(text)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        // getItem is null for a placeholder row that has not loaded yet, and such a row is left
        // unbound.
        val record = getItem(position) ?: return
        when (record) {
            is InviteCodeRecord.Link -> holder.text.text = record.link
        }
        holder.text.setOnClickListener(ViewClickHandler(record))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<InviteCodeRecord>() {
            // Rows match only when they are the same object, so a reloaded record counts as a new
            // item even when its link is equal.
            override fun areItemsTheSame(oldItem: InviteCodeRecord, newItem: InviteCodeRecord): Boolean = oldItem === newItem

            override fun areContentsTheSame(oldItem: InviteCodeRecord, newItem: InviteCodeRecord): Boolean =
                oldItem is InviteCodeRecord.Link && newItem is InviteCodeRecord.Link && oldItem.link == newItem.link
        }
    }
}
