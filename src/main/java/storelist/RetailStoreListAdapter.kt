/*
 * Shows delivery stores as single-choice rows from a platform layout, with setOrderList swapping
 * the whole list. Each row is checked from its isDeleteState flag, and a tap only reports the
 * store id through onOrderClicked. To move the check, the caller builds and sets a new list.
 */
package storelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import location.LocationManager

/**
 * The stores that deliver to the member's address (RetailStoreListPopup); the chosen one is
 * checked. Tapping a row passes its store id to [onOrderClicked].
 */
class RetailStoreListAdapter(val locationManager: LocationManager) : RecyclerView.Adapter<RetailStoreListAdapter.StoreViewHolder>() {

    /**
     * Can be read from outside but only replaced through setOrderList, so every change comes with
     * a redraw.
     */
    var orderList: List<DeliveryStoreItem> = emptyList()
        private set

    /**
     * A no-op by default, so taps before a handler is set are dropped.
     */
    var onOrderClicked: (Int) -> Unit = {}

    fun setOrderList(list: List<DeliveryStoreItem>) {
        orderList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = orderList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
        return StoreViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val item = orderList[position]
        holder.name.text = item.store.name
        holder.name.isChecked = item.isDeleteState
        // Reports the store's id, the same value as DeliveryStoreItem.serviceTypeId.
        holder.itemView.setOnClickListener { onOrderClicked(item.store.id) }
    }

    class StoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: CheckedTextView = itemView.findViewById(android.R.id.text1)
    }
}
