/*
 * Shows a short toast confirming an address book removal each time a RemoveAddressBookSuccess
 * value is emitted.
 */
package app.retailstore.delivery

import android.widget.Toast
import androidx.lifecycle.Observer
import app.event.StringRes2
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class AddressRemoveSuccessObserver(private val fragment: RetailStoreAddressSelectFragment)  : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // The cast only checks the type, and no field of the event is read; any other value
        // throws.
        it as RemoveAddressBookSuccess
        Toast.makeText(
            fragment.context,
            fragment.resources.getString(StringRes2.retail_store_delivery_address_book_remove_success),
            Toast.LENGTH_SHORT
        ).show()
    }
}
