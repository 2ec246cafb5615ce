/*
 * Holds the board list's header row: the count TextView and the item view's context, which the
 * adapter uses for strings and colours.
 */
package ch.ixrorix

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.ViewIds

internal class CountHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val countView: TextView = itemView.findViewById(ViewIds.tv_board_list_header)
    val context: Context = itemView.context
}
