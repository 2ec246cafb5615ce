/*
 * Puts the chosen address book entry's text into the address field, then passes that text and the
 * entry id to the delivery view model.
 */
package app.retailstore.delivery

import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class AddressTextObserver(private val fragment: RetailStoreAddressSelectFragment)  : Observer<Any?> {

    override fun onChanged(it: Any?) {
        it as SelectAddressBook
        // Inside run, text and id are read from the event's wrapper.
        it.wrapper.run {
            fragment.addressEditText.setText(text)
            fragment.deliveryViewModel.selectAddress(text, id)
        }
    }
}
