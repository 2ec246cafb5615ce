package storelist

import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.event.StringRes2
import app.event.ViewIds
import app.retailstore.delivery.DeliveryState

/**
 * One observer class for RetailStoreListPopup's streams (the popup is [popup]), picked by [kind]: 0 is the delivery store
 * request (the list is shown with the member's delivery store checked, a failure shows a toast);
 * every other kind (a store switched or an address book changed) closes the popup.
 */
class RetailStoreListObserver(val popup: DialogFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (kind != 0) {
            popup.dismiss()
            return
        }
        when (t) {
            is DeliveryState.Success -> {
                val list = popup.view?.findViewById<RecyclerView>(ViewIds.store_list) ?: return
                val adapter = list.adapter as RetailStoreListAdapter
                val selectedId = adapter.locationManager.getDeliveryOrderId()
                adapter.setOrderList(t.stores.map { DeliveryStoreItem(it, it.id == selectedId) })
            }
            is DeliveryState.Failed ->
                Toast.makeText(popup.requireContext(), popup.getString(StringRes2.alert_system_busy), Toast.LENGTH_SHORT).show()
            else -> Unit
        }
    }
}
