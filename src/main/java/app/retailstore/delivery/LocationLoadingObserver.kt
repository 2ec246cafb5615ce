/*
 * Swaps the GPS button for a progress indicator while the location is loading, and swaps them back
 * when loading stops.
 */
package app.retailstore.delivery

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class LocationLoadingObserver(private val fragment: RetailStoreAddressSelectFragment)  : Observer<Any?> {

    override fun onChanged(isLoading: Any?) {
        isLoading as Boolean
        fragment.locationLoadingProgressBar.visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The two views always get opposite visibility, so exactly one of them is shown.
        fragment.gpsBtn.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
