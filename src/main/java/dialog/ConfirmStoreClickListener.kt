package dialog

import android.content.DialogInterface
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup

/**
 * The positive button of the nearby-stock popup's confirm dialog: passes the chosen shop and store
 * on to the popup's view model, which announces the selection to the popup.
 */
class ConfirmStoreClickListener(
    private val popup: NearbyRetailStoreStocksPopup,
    private val shopId: Int,
    private val storeId: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        popup.viewModel.selectStore(shopId, storeId)
    }
}
