/*
 * Reacts to a ShowAddressBookPopup value by opening a cancelable dialog for one address book
 * entry, with cancel, edit and remove buttons. Edit and remove both go through
 * AddressBookDialogClickListener, which gets this fragment, the entry id and an action code.
 */
package app.retailstore.delivery

import android.app.AlertDialog
import androidx.lifecycle.Observer
import app.event.StringRes2
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import dialog.DialogClickListeners

class AddressBookDialogObserver(private val fragment: RetailStoreAddressSelectFragment)  : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // The cast throws for any other value, null included, so this observer must only watch a
        // source that emits ShowAddressBookPopup.
        it as ShowAddressBookPopup
        fragment.apply {
            AlertDialog.Builder(this.context)
                .setTitle(resources.getString(StringRes2.sidebar_location_book))
                .setMessage(resources.getString(StringRes2.retail_store_delivery_address_book_popup_message))
                .setNeutralButton(resources.getString(StringRes2.cancel), DialogClickListeners.CANCEL)
                .setNegativeButton(
                    resources.getString(StringRes2.retail_store_delivery_address_book_popup_edit),
                    AddressBookDialogClickListener(this, it.id, 0)
                )
                .setPositiveButton(
                    resources.getString(StringRes2.retail_store_delivery_address_book_popup_remove),
                    AddressBookDialogClickListener(this, it.id, 1)
                )
                .setCancelable(true)
                .show()
        }
    }
}
