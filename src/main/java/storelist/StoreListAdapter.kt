/*
 * Binds StoreWrapper rows into single-choice platform rows and checks the wrapper marked
 * isSelected. Each row's click goes to a ClickHandler built from that row's wrapper and this
 * adapter. The check is drawn only from isSelected, so a new selection shows once the caller
 * supplies new wrappers.
 */
package storelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.newo2o.LocationListDataList
import ixdabex.popup.ClickHandler
import storemodel.StoreWrapper

/**
 * A list of stores to pick one from; the selected store is checked. Choosing another store calls
 * [onStoreClick]; choosing the selected one does nothing.
 */
class StoreListAdapter : RecyclerView.Adapter<StoreListAdapter.StoreViewHolder>() {

    /**
     * Setting this does not redraw anything; the caller must notify the adapter afterwards.
     */
    var items: List<StoreWrapper> = emptyList()

    /**
     * Null until a caller sets it.
     */
    var onStoreClick: ((LocationListDataList) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
        return StoreViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val wrapper = items[position]
        holder.name.text = wrapper.store.name
        holder.name.isChecked = wrapper.isSelected
        // A new handler is made on each bind with the current wrapper, so a recycled row never
        // reports the store it showed before.
        holder.itemView.setOnClickListener(ClickHandler(wrapper, this))
    }

    class StoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: CheckedTextView = itemView.findViewById(android.R.id.text1)
    }
}
