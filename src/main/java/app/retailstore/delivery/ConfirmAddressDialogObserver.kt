/*
 * Each time the observed source emits, opens a cancelable confirmation dialog for the entered
 * address, with cancel and OK buttons.
 */
package app.retailstore.delivery

import android.app.AlertDialog
import androidx.lifecycle.Observer
import app.event.StringRes2
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import dialog.DialogClickListeners as PopupClickListeners

class ConfirmAddressDialogObserver(private val fragment: RetailStoreAddressSelectFragment)  : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // The nullable cast lets null through, and the value itself is never read, so only the
        // emission matters. A non-null value of another type still throws.
        it as ShowConfirmAddressPopup?
        fragment.apply {
            // Only the positive button acts, through ConfirmAddressClickListener with this
            // fragment; cancel, back or an outside tap just dismiss.
            AlertDialog.Builder(context)
                .setTitle(getString(StringRes2.retail_store_delivery_confirm_address_popup_title))
                .setMessage(getString(StringRes2.retail_store_delivery_confirm_address_popup_message))
                .setNegativeButton(getString(StringRes2.cancel), PopupClickListeners.CANCEL)
                .setPositiveButton(
                    getString(StringRes2.ok),
                    ConfirmAddressClickListener(fragment)
                )
                .setCancelable(true)
                .show()
        }
    }
}
