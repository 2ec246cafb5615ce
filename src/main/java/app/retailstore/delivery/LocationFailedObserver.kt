/*
 * Shows a short toast saying the location request failed whenever a StoreSelectEvent arrives. The
 * event's contents are not read.
 */
package app.retailstore.delivery

import android.widget.Toast
import androidx.lifecycle.Observer
import app.event.StringRes2
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import gps.StoreSelectEvent

class LocationFailedObserver(private val fragment: RetailStoreAddressSelectFragment)  : Observer<Any?> {

    override fun onChanged(it: Any?) {
        it as StoreSelectEvent
        Toast.makeText(
            fragment.rootView.context,
            fragment.getString(StringRes2.retail_store_delivery_request_location_failed),
            Toast.LENGTH_SHORT
        ).show()
    }
}
