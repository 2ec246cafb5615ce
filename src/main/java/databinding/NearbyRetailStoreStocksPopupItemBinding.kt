package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of nearby_retail_store_stocks_popup_item: the store's name (and distance), the stock
 * status with its title, and the choose-store button.
 */
class NearbyRetailStoreStocksPopupItemBinding(
    val root: ConstraintLayout,
    val chooseStoreBtn: TextView,
    val currentStoreStockStatus: View,
    val currentStoreStockStatusTitle: TextView,
    val storeName: TextView
) : ViewBinding {
    override fun getRoot(): View = root
}
