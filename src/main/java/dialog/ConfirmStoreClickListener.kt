package dialog

import android.content.DialogInterface
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import ixdabex.popup.StoreSelectedEvent

/**
 * The positive button of the nearby-stock popup's confirm dialog: the chosen store becomes the
 * member's current retail store, and the popup hears that the store's shop was chosen.
 */
class ConfirmStoreClickListener(
    private val popup: NearbyRetailStoreStocksPopup,
    private val shopId: Int,
    private val storeId: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        popup.locationManager.setStoreId(storeId)
        popup.viewModel.nearbyRetailStoreStocks.value = StoreSelectedEvent(shopId)
    }
}
