/*
 * Holds the tag, address and note text views of one address book row.
 */
package app.retailstore.delivery

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.ViewIds

internal class AddressBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The lookups run at construction, so a layout without any of these ids fails to build the
     * holder.
     */
    val tagView: TextView = itemView.findViewById(ViewIds.retail_store_address_book_item_tag)

    val addressView: TextView = itemView.findViewById(ViewIds.retail_store_address_book_item_address)

    val noteView: TextView = itemView.findViewById(ViewIds.retail_store_address_book_item_note)
}
