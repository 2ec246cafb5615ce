/*
 * Exposes the views of the nearby-store stock bottom sheet as fields. inflate creates the
 * LinearLayout root and adds it to parent only when asked. It then resolves each child once with
 * findViewById, in the constructor's parameter order, so the dialog reads the views straight from
 * the fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.event.LayoutIds
import app.event.ViewIds

/**
 * The views of nearby_retail_store_stocks_bottom_sheet_dialog: the product (image and name) with
 * the close button, the current store header, the nearby store list, its progress, hint and empty
 * views.
 */
class NearbyRetailStoreStocksBottomSheetDialogBinding private constructor(
    val root: LinearLayout,
    val productImage: ImageView,
    val productName: TextView,
    val closeBtn: ImageView,
    val headerView: View,
    val currentStore: TextView,
    val hintView: View,
    val progressView: View,
    val storeList: RecyclerView,
    val emptyView: View,
    val emptyMessage: TextView
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NearbyRetailStoreStocksBottomSheetDialogBinding {
            // Inflating with parent but without attaching keeps the parent's layout parameters for
            // the root. The cast holds only while the layout's top element is a LinearLayout.
            val root = inflater.inflate(LayoutIds.nearby_retail_store_stocks_bottom_sheet_dialog, parent, false) as LinearLayout
            // With a null parent the flag has no effect and the root stays detached.
            if (attachToParent) parent?.addView(root)
            return NearbyRetailStoreStocksBottomSheetDialogBinding(
                root,
                root.findViewById(ViewIds.product_image),
                root.findViewById(ViewIds.product_name),
                root.findViewById(ViewIds.close_btn),
                root.findViewById(ViewIds.header_view),
                root.findViewById(ViewIds.current_store),
                root.findViewById(ViewIds.hint_view),
                root.findViewById(ViewIds.progress_view),
                root.findViewById(ViewIds.store_list),
                root.findViewById(ViewIds.empty_view),
                root.findViewById(ViewIds.empty_message)
            )
        }
    }
}
