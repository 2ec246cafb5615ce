package app.retailstore.delivery

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/** Store options; a tapped row posts its store on [viewModel]'s storeClickEvent (DispatchClickListener). */
abstract class StoreOptionAdapter(
    val viewModel: StoreClickEvents,
    val wrappers: List<RetailStoreWrapper>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface StoreClickEvents {
        val storeClickEvent: Lazy<MutableLiveData<Event<RetailStoreWrapper>>>
    }
}
