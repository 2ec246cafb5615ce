/*
 * Turns a received location into text in the address field. It first cancels the location request,
 * hides loading and reports the receipt to the view model, then reverse-geocodes the point and
 * writes the first result's address line into the field. When a geocoder is present, an empty
 * result, empty text or any exception goes to onAddressNotFound. With no geocoder, the field is
 * left unchanged.
 */
package app.retailstore.delivery

import android.location.Geocoder
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import androidx.lifecycle.Observer
import geo.LatLng2

class LocationObserver(private val fragment: RetailStoreAddressSelectFragment)  : Observer<Any?> {

    override fun onChanged(location: Any?) {
        location as LatLng2?
        if (location == null) return
        fragment.locationViewModel.apply {
            locationRequest().cancel()
            showLoading(false)
            onLocationReceived()
        }

        if (Geocoder.isPresent()) {
            try {
                with(Geocoder(fragment.rootView.context)
                    .getFromLocation(location.latitude, location.longitude, 1)
                ) {
                    if (this.isNullOrEmpty()) {
                        fragment.locationViewModel.onAddressNotFound()
                    } else {
                        this[0].run {
                            // Drop the postal code and country name from the first address line
                            val addressText = getAddressLine(0)?.replace(postalCode ?: "", "")?.replace(
                                countryName ?: "", "")
                            // A line made of nothing but the postal code and country ends up empty
                            // and counts as not found. Otherwise the separators around the removed
                            // parts stay: "Main St 5, 10115 Springfield, Freedonia" becomes "Main
                            // St 5,  Springfield, ".
                            if (addressText.isNullOrEmpty()) {
                                fragment.locationViewModel.onAddressNotFound()
                            } else {
                                fragment.addressEditText.setText(addressText)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Geocoder failures, such as an I/O error, are handled the same way as finding no
                // address.
                fragment.locationViewModel.onAddressNotFound()
            }
        }
    }
}
