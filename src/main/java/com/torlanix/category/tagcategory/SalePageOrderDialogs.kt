package com.torlanix.category.tagcategory

import android.view.View
import androidx.fragment.app.FragmentManager
import com.torlanix.category.SalePageOrderType
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

/**
 * Opens the order sheet for the tag category list that holds [view], with this order checked; the
 * chosen order goes to the list's view model.
 */
fun SalePageOrderType.displaySalePageOrderDialog(view: View) {
    val fragment = FragmentManager.findFragment<TagCategoryFragment>(view)
    val sheet = OrderBottomSheetDialogFragment(2, false)
    sheet.setListener(listeners.ScreenCallback(fragment))
    sheet.show(fragment.childFragmentManager, "TagOrder")
    sheet.setCurrentOrderType(getOrderType())
}
