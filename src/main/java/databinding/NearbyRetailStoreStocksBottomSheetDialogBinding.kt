package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.event.LayoutIds
import app.event.ViewIds

/**
 * The views of nearby_retail_store_stocks_bottom_sheet_dialog, the nearby-stock popup: the header
 * (product picture and name, current store, close button), the no-stock hint, and the store list
 * with its empty view (and message) and progress indicator.
 */
class NearbyRetailStoreStocksBottomSheetDialogBinding private constructor(
    val root: LinearLayout,
    val headerView: View,
    val productImage: ImageView,
    val productName: TextView,
    val currentStore: TextView,
    val closeBtn: View,
    val hintView: View,
    val storeList: RecyclerView,
    val emptyView: View,
    val emptyMessage: TextView,
    val progressView: View
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NearbyRetailStoreStocksBottomSheetDialogBinding {
            val root = inflater.inflate(LayoutIds.nearby_retail_store_stocks_bottom_sheet_dialog, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): NearbyRetailStoreStocksBottomSheetDialogBinding {
            val ids = intArrayOf(
                ViewIds.header_view, ViewIds.product_image, ViewIds.product_name, ViewIds.current_store,
                ViewIds.close_btn, ViewIds.hint_view, ViewIds.store_list, ViewIds.empty_view,
                ViewIds.empty_message, ViewIds.progress_view
            )
            val views = ids.map { id ->
                ViewBindings.findChildViewById<View>(root, id)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            return NearbyRetailStoreStocksBottomSheetDialogBinding(
                root as LinearLayout, views[0], views[1] as ImageView, views[2] as TextView, views[3] as TextView,
                views[4], views[5], views[6] as RecyclerView, views[7], views[8] as TextView, views[9]
            )
        }
    }
}
