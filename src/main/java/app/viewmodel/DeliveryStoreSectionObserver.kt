package app.viewmodel

import androidx.lifecycle.Observer
import app.retailstore.delivery.model.AddressSelectState
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

/**
 * The delivery address screen's observer of the confirmed address (called under the shared
 * observer name the screen uses): once an address is confirmed, the delivery store section shows
 * the store that delivers there.
 */
fun BottomNavObserver(fragment: RetailStoreAddressSelectFragment): Observer<AddressSelectState> =
    Observer { fragment.updateDeliveryStoreSection() }
