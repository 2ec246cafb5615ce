/*
 * Handles several popup events with one Observer type, and the kind given at construction picks
 * the branch. Kinds 0, 2 and 4 cast the received value to the event type they expect. Kinds 1, 3
 * and 5 ignore the value and only change which views are visible. Kind 2 builds the store list and
 * its adapter, and kind 4 installs a dismiss action before closing the popup. Every kind above 5
 * just dismisses.
 */
package ixdabex.popup

import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import res.R
import sidebar.SideBarSelection

/**
 * kind must match the LiveData this observer is registered on, or the cast in onChanged fails.
 */
class StockPopupObserver(val popup: NearbyRetailStoreStocksPopup, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                popup.binding.headerView.isVisible = (t as HeaderVisibilityEvent).visible
            }
            1 -> {
                popup.binding.emptyView.isVisible = true
            }
            2 -> {
                val event = t as StoreListEvent
                popup.binding.storeList.isVisible = true
                val adapter = IxdaBexAdapter()
                popup.binding.storeList.layoutManager = LinearLayoutManager(popup.requireContext())
                popup.binding.storeList.adapter = adapter
                // A new adapter is made for each event. Setting the listener after notifying still
                // works because the adapter reads it only on click.
                adapter.items = event.stores
                adapter.notifyDataSetChanged()
                adapter.listener = ShowConfirmDialogLambda(popup)
            }
            3 -> {
                popup.binding.hintView.isVisible = true
            }
            4 -> {
                val event = t as StoreSelectedEvent
                val activity: FragmentActivity = popup.requireActivity()
                if (activity is NyBaseDrawerActivity) {
                    SideBarSelection.reset()
                }
                // The callback is installed before dismiss is called, so it can hand the chosen
                // shopId to storeSelectListener.
                popup.setDismissAction(StoreSelectedCallback(popup, event))
                popup.dismiss()
            }
            5 -> {
                // INVISIBLE hides the progress view but keeps its layout space.
                popup.binding.progressView.visibility = View.INVISIBLE
                // Only fall back to the empty view when no store list is shown
                if (popup.binding.storeList.visibility == View.GONE) {
                    popup.binding.emptyView.isVisible = true
                    popup.binding.emptyMessage.text = popup.getString(R.string.alert_system_busy)
                }
                // The toast is shown whether or not a store list is visible.
                Toast.makeText(popup.requireContext(), popup.getString(R.string.alert_system_busy), Toast.LENGTH_SHORT).show()
            }
            else -> {
                popup.dismiss()
            }
        }
    }
}
