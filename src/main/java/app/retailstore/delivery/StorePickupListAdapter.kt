package app.retailstore.delivery

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import settings.RetailStorePickupViewModel

/** Pickup stores; a tapped row is marked and the list posted on [viewModel] (DispatchClickListener). */
abstract class StorePickupListAdapter(
    val viewModel: RetailStorePickupViewModel,
    val stores: List<RetailStoreWrapper>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
