/*
 * Acts as the adapter's (shopId, storeId) listener by showing a confirm dialog on the popup's
 * context. Only the positive button passes the ids on to ConfirmStoreClickListener, and cancel
 * just closes the dialog.
 */
package ixdabex.popup

import androidx.appcompat.app.AlertDialog
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import dialog.ConfirmStoreClickListener
import res.R

class ShowConfirmDialogLambda(val popup: NearbyRetailStoreStocksPopup) : (Int, Int) -> Unit {
    override fun invoke(shopId: Int, storeId: Int) {
        AlertDialog.Builder(popup.requireContext()).setTitle(popup.requireContext().getString(R.string.nearby_retail_store_stocks_popup_dialog_title))
                .setMessage(popup.requireContext().getString(R.string.nearby_retail_store_stocks_popup_dialog_message))
                .setPositiveButton(popup.getString(R.string.alertdialog_confirm), ConfirmStoreClickListener(popup, shopId, storeId))
                .setNegativeButton(popup.getString(R.string.cancel), null)
                .show()
    }
}
