package settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import kotlinx.coroutines.launch

/**
 * The rows of the pickup store list: one [StoreItem] per store the view model shows now (its
 * name and address). Tapping a row posts the list, with that store selected, on the view model's
 * pickup list event.
 */
class RetailStorePickupAdapter(
    fragment: Fragment,
    val viewModel: RetailStorePickupViewModel
) : RecyclerView.Adapter<RetailStorePickupAdapter.StoreViewHolder>() {

    /** One row of the list. */
    sealed class Item

    /** A store row. */
    data class StoreItem(val wrapper: RetailStoreWrapper) : Item()

    var items: List<Item> = emptyList()

    init {
        fragment.lifecycleScope.launch {
            viewModel.storeList.collect { stores ->
                items = stores.map { StoreItem(it) }
                notifyDataSetChanged()
            }
        }
    }

    class StoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(ViewIds.retail_store_pickup_item_name)
        val address: TextView = itemView.findViewById(ViewIds.retail_store_pickup_item_address)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder =
        StoreViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.retail_store_pickup_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val store = (items[position] as StoreItem).wrapper
        holder.name.text = store.name
        holder.address.text = store.address
        holder.itemView.setOnClickListener { selectStore(store.id) }
    }

    /** Posts the shown stores with only the one with [storeId] selected. */
    private fun selectStore(storeId: Int) {
        val stores = items.filterIsInstance<StoreItem>().map { it.wrapper.copy(isSelected = it.wrapper.id == storeId) }
        viewModel.pickupListEvent.value.postValue(RetailStoreListState(stores))
    }

    override fun getItemCount(): Int = items.size
}
