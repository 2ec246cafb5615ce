/*
 * Exposes the views of the store-list bottom sheet. inflate creates the LinearLayout root,
 * attaches it to parent only when asked and when a parent exists, then fetches the address text,
 * the close icon and the store list once by id.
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
 * The views of retail_store_list_bottom_sheet_dialog: the delivery address with the close icon
 * and the list of stores that deliver there.
 */
class RetailStoreListBottomSheetDialogBinding private constructor(
    val root: LinearLayout,
    val deliveryAddress: TextView,
    val closeIcon: ImageView,
    val storeList: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RetailStoreListBottomSheetDialogBinding {
            // Passing parent without attaching gives the root the parent's layout parameters, and
            // the addView below does the attaching.
            val root = inflater.inflate(LayoutIds.retail_store_list_bottom_sheet_dialog, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return RetailStoreListBottomSheetDialogBinding(
                root,
                root.findViewById(ViewIds.delivery_address),
                root.findViewById(ViewIds.close_icon),
                root.findViewById(ViewIds.store_list)
            )
        }
    }
}
