package ef

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/** A store list; a tapped row posts the list with it selected on [viewModel] (DispatchClickListener). */
abstract class RetailStoreListAdapter(
    val viewModel: StoreListEvents,
    val stores: List<RetailStoreWrapper>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface StoreListEvents {
        val storeListEvent: Lazy<MutableLiveData<StoreListUpdate>>
    }
}

class StoreListUpdate(val stores: List<RetailStoreWrapper>)
