package barcode

import androidx.fragment.app.FragmentActivity

/** Shows the logged-in member's barcode dialog (see [BarcodeDialogs.showMemberBarcode]). */
class BarcodeDialogLauncher {

    fun show(activity: FragmentActivity) {
        BarcodeDialogs().showMemberBarcode(activity)
    }
}
