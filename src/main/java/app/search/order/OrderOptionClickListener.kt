/*
 * Click handler for an option in the order bottom sheet. With type 0 and an order-selected
 * listener set on the sheet, it reads the order stored on the tapped OrderRadioButton. The
 * listener's kind picks which opening screen receives that order, and each branch logs the choice
 * to analytics and makes its screen reload. The sheet is dismissed afterwards whatever the type.
 */
package app.search.order

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import app.event.StringRes2
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.SalePageOrderType
import com.torlanix.category.SearchOrderType
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.px.telremex.NormeRioListMainFragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

class OrderOptionClickListener(fragment: OrderBottomSheetDialogFragment, type: Int) :
    View.OnClickListener {

    val f: OrderBottomSheetDialogFragment
    val type: Int

    init {
        f = fragment
        this.type = type
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val f = f
                val data = f.orderSelectedListener
                if (data != null) {
                    // The view must be an OrderRadioButton, or this cast throws; its data may
                    // still be null.
                    val order = (view as OrderRadioButton).data
                    // The listener's kind tells which screen opened the order sheet
                    when ((data as listeners.ScreenCallback).kind) {
                        5 -> {
                            // Kind 5 holds a TelreMexFragment. The !! below throws if the
                            // button carries no data.
                            val f3 = data.screen as TelreMexFragment
                            val order2 = order as SalePageOrderType?
                            AnalyticsTracker.getInstance().trackSortOrder(
                                order2!!.getOrderType(),
                                f3.getString(StringRes2.fa_sale_page_category)
                            )
                            // Existing items are cleared before the reload, so the list refills
                            // only with results in the new order.
                            if (f3.adapter.items.size > 0) f3.adapter.items.clear()
                            // Throws if the fragment has no presenter; the order is set on the
                            // presenter before reload() so that the reload uses it.
                            val presenter = f3.presenter!!
                            presenter.orderBy = order2
                            presenter.reload()
                        }
                        6 -> {
                            // Throws if the button has no data. The cast on the postValue line
                            // below also throws when the data is not a SalePageOrderType, and
                            // postValue delivers the new order on the main thread later, not at
                            // once.
                            val orderValue = order!!.getOrderType()
                            AnalyticsTracker.getInstance().trackSortOrder(
                                orderValue,
                                (data.screen as TagCategoryFragment).context?.getString(StringRes2.fa_tag_category)
                            )
                            (data.screen as TagCategoryFragment).viewModel.orderBy.postValue(order as SalePageOrderType?)
                        }
                        25 -> {
                            val f4 = data.screen as NormeRioListMainFragment
                            // Safe cast: any other provider type yields null, which clears the
                            // order on every page.
                            val orderBy = order as? SalePageOrderType
                            // Each service page gets a copy of its query with the new order, and
                            // its data source, when present, is invalidated so the page loads
                            // again.
                            for (entry in f4.viewModel.servicePages.entries) {
                                val value = entry.value
                                value.query = value.query.copy(orderBy = orderBy)
                                value.dataSource?.invalidate()
                            }
                            // The order key is stored in the fragment's arguments, which are
                            // created first when absent.
                            var arguments = f4.arguments
                            if (arguments == null) {
                                arguments = Bundle()
                                f4.arguments = arguments
                            }
                            arguments.putString("com.torlanix.px.telremex.OrderBy", orderBy?.getOrderType())
                            AnalyticsTracker.getInstance().trackSortOrder(
                                orderBy?.getOrderType(),
                                f4.getString(StringRes2.fa_sale_page_category)
                            )
                        }
                        else -> {
                            val f2 = data.screen as SearchResultFragment
                            // Maps by name: order.toString() must equal a SearchOrderType constant
                            // name, or valueOf throws IllegalArgumentException. A null order gives
                            // "null", which throws too.
                            val order1 = SearchOrderType.valueOf(order.toString())
                            val orderValue = order1.getOrderType()
                            // Button label, search request and selected-order LiveData are all
                            // updated before onRefresh(), so the refresh runs with the new order.
                            f2.orderByButton.setText(order1.getOrderTypeString())
                            f2.viewModel.getSearchRequest().orderType = order1
                            f2.viewModel.selectedOrderType.setValue(order1)
                            AnalyticsTracker.getInstance().trackSortOrder(
                                orderValue,
                                f2.getString(StringRes2.fa_search)
                            )
                            f2.onRefresh()
                        }
                    }
                }
                // Runs whether or not a listener was set.
                this.f.dismiss()
            }
            else -> {
                f.dismiss()
            }
        }
    }
}
