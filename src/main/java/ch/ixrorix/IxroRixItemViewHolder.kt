/*
 * Holds one staff board item row: the custom item view found inside the inflated layout, and the
 * click listener the adapter chose for it.
 */
package ch.ixrorix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.ViewIds
import com.torlanix.ixrorix.IxroRixItemView

internal class IxroRixItemViewHolder(
    itemView: View,
    val clickListener: IxroRixAdapter.OnItemClickListener
) : RecyclerView.ViewHolder(itemView) {
    val ixroRixView: IxroRixItemView = itemView.findViewById(ViewIds.staff_board_item_view)
}
