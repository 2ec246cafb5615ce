package retailstore

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.shipping.type.ShippingType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap
import location.LocationManager

/**
 * One observer type for the pickup map's five view model streams; [kind] says which one and so
 * what the value is: 0 loading (Boolean), 1 the selected store's details (RetailStoreWrapper?),
 * 2 the store picked for pickup, 3 the stores on the map (List), 4 an area search's result
 * (Boolean: stores found).
 */
class PickupObserver(private val fragment: RetailStorePickupMap, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
            1 -> showStoreDetail(value as RetailStoreWrapper?)
            2 -> pickUp(value as RetailStoreWrapper)
            3 -> @Suppress("UNCHECKED_CAST") drawMarkers(value as List<RetailStoreWrapper>)
            else -> if (value == true) {
                fragment.viewModel.getSelectedStore()?.let { fragment.moveCameraTo(LatLng(it.latitude, it.longitude)) }
            } else {
                fragment.fadeView(fragment.searchLayout, View.VISIBLE, 300L)
            }
        }
    }

    /** Fills the detail card and slides it and the confirm button in; null leaves them as they are. */
    private fun showStoreDetail(store: RetailStoreWrapper?) {
        store ?: return
        fragment.storeNameView.text = store.name
        fragment.storeAddressView.text = store.address
        fragment.pickUpTimeView.text = store.pickupTime
        fragment.weekdayOpenTimeView.text = store.weekdayOpenTime
        fragment.weekendOpenTimeView.text = store.weekendOpenTime
        if (fragment.retailStoreDetailView.visibility != View.VISIBLE) {
            fragment.slideView(fragment.retailStoreDetailView, View.VISIBLE, 200L)
            fragment.slideView(fragment.retailStoreConfirmView, View.VISIBLE, 150L)
        }
    }

    /**
     * Keeps the picked store as the member's pickup store and closes the selection screen, or,
     * on the home's store prompt, goes back to the home.
     */
    private fun pickUp(store: RetailStoreWrapper) {
        val activity = fragment.activity ?: return
        LocationManager.getInstance(activity).run {
            setStoreId(store.id)
            setStoreName(store.name)
            setShippingType(ShippingType.RetailStorePickup.name)
        }
        activity.setResult(Activity.RESULT_OK)
        if (activity is SelectRetailStoreActivity) activity.finish()
        else fragment.parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Replaces the map's markers with one per store, tagged with the store id. */
    private fun drawMarkers(stores: List<RetailStoreWrapper>) {
        val markers = fragment.viewModel.markers.value
        markers.forEach { it.remove() }
        markers.clear()
        stores.forEach { store ->
            fragment.map.addMarker(
                MarkerOptions()
                    .position(LatLng(store.latitude, store.longitude))
                    .icon(fragment.createMarkerIcon(store.isSelected, store.isFullOrder))
            )?.let {
                it.tag = store.id
                markers.add(it)
            }
        }
    }
}
