package invoice

import androidx.fragment.app.FragmentActivity
import barcode.BarcodeDialogs
import com.torlanix.brivanor.dratera.UpdateDrateRaDialog

/**
 * The member zone's e-invoice carrier (DrateRa) row: opens the dialog that sets the member's
 * carrier code; nothing is shown without an activity.
 */
class EInvoiceCarrierHelper {

    fun show(activity: FragmentActivity?, callback: UpdateDrateRaDialog.Callback?) {
        BarcodeDialogs().showCreateDrateRaDialog(activity, callback)
    }
}
