/*
 * Shows auto-fill address strings in a RecyclerView and keeps them in step with the selection view
 * model's item list. Each list the view model emits is copied into the adapter and compared with
 * the previous one, and only the resulting row changes are sent to RecyclerView. Every row uses
 * one layout and is filled by a BaseAutoFillViewHolder. Each row's click listener is built with
 * this adapter.
 */
package app.retailstore.delivery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.event.LayoutIds
import app.event.ViewIds
import app.shoppingcart.salepage.MultiTargetClickListener

internal class AddressBookAdapter2(
    lifecycleOwner: LifecycleOwner,
    addressSelectViewModel: RetailStoreSelectionViewModel,
    deliveryRepoViewModel: RetailStoreDeliveryRepoViewModel,
) : RecyclerView.Adapter<ViewHolder>() {

    val viewModel: RetailStoreDeliveryRepoViewModel = deliveryRepoViewModel

    init {
        addressSelectViewModel.items.observe(lifecycleOwner, Observer<List<ListItem<*>>> {
            // The callback takes the new list first and the old one second, and it is built before
            // items is replaced so that it still holds the old list.
            val callback = AddressDiffCallback(it, items)
            // The items are copied into a new list, so the adapter does not hold the emitted list
            // object itself.
            items = arrayListOf<ListItem<*>>().apply { addAll(it) }
            val result = DiffUtil.calculateDiff(callback)
            // Updates are dispatched after items is replaced, so getItemCount already reports the
            // new size when RecyclerView handles the notifications.
            result.dispatchUpdatesTo(this)
        })
    }

    private var items: ArrayList<ListItem<*>> = arrayListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as an AutoFillAddressViewHolder, so this cast
        // holds.
        val vh = holder as BaseAutoFillViewHolder
        vh.bind(items[position])
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(LayoutIds.item_retial_store_auto_fill_address, parent, false)

        return AutoFillAddressViewHolder(view)
    }

    private inner class AutoFillAddressViewHolder(itemView: View) : BaseAutoFillViewHolder(itemView) {

        /**
         * The view is looked up once, on the first bind, and reused after that.
         */
        private val addressView by lazy { itemView.findViewById<TextView>(ViewIds.item_retail_store_auto_fill_address_address) }

        init {
            itemView.setOnClickListener(MultiTargetClickListener(this@AddressBookAdapter2))
        }

        override fun bind(item: ListItem<*>) {
            // Any other item type leaves the text as it was, so a recycled row keeps its previous
            // address.
            if (item is AutoFillAddressItem) {
                addressView.text = item.data
            }
        }
    }

    /**
     * Diff callback comparing items and their data by identity
     */
    private class AddressDiffCallback(
        private val newList: List<ListItem<*>>,
        private val oldList: List<ListItem<*>>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two AutoFillAddressItem("A") objects are equal as data classes, but here they count
            // as different items.
            return oldList[oldItemPosition] === newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].data === newList[newItemPosition].data
        }
    }

}
