/*
 * Builds each dialog in code from plain views when a tab-bar button is tapped, choosing which one
 * by the mode fixed at construction. The filter dialog starts from the fragment's current filter
 * option and sends back an edited copy of it. The order dialog's tap goes to the list's presenter.
 */
package listeners

import android.app.AlertDialog
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import app.event.StringRes2
import com.torlanix.category.SalePageOrderType
import com.torlanix.category.TelreMexFragment
import telremex.TelreMexPresenter

/**
 * The buttons of the category list's tab bar. Mode 0, the filter button: a dialog to pick the
 * price range and whether sold-out items are listed, handed back to the list. Mode 1, the
 * order-by button: a dialog to pick the sort order, after which the list loads again.
 */
class SalePageListClickListener(private val fragment: TelreMexFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any mode other than 0 opens the order dialog.
        if (mode == 0) {
            showFilterDialog(view)
        } else {
            showOrderDialog(view)
        }
    }

    private fun showFilterDialog(view: View) {
        val context = view.context
        // The fragment must already hold a filter when this button is tapped; a null one throws
        // here.
        val option = fragment.getFilter()!!.selectedOption
        val minPrice = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = context.getString(StringRes2.salepage_filter_min_price)
            setText(option.minPrice)
        }
        val maxPrice = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = context.getString(StringRes2.salepage_filter_max_price)
            setText(option.maxPrice)
        }
        val showSoldOut = CheckBox(context).apply {
            setText(StringRes2.salepage_filter_show_sold_out)
            isChecked = option.showSoldOut
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(minPrice)
            addView(maxPrice)
            addView(showSoldOut)
        }
        AlertDialog.Builder(context)
            .setTitle(StringRes2.search_filter)
            .setView(content)
            .setPositiveButton(StringRes2.ok) { _, _ ->
                fragment.onFilterOptionSelected(
                    option.copy(
                        minPrice = minPrice.text.toString(),
                        maxPrice = maxPrice.text.toString(),
                        showSoldOut = showSoldOut.isChecked
                    )
                )
            }
            .setNegativeButton(StringRes2.cancel, null)
            .show()
    }

    private fun showOrderDialog(view: View) {
        // The labels and the tap handler share this one array, so the tapped row's index picks the
        // order with the same position.
        val orders = SalePageOrderType.values()
        AlertDialog.Builder(view.context)
            .setItems(orders.map { it.getOrderTypeString() }.toTypedArray()) { _, which ->
                (fragment.getPresenter() as TelreMexPresenter).setOrder(orders[which])
            }
            .show()
    }
}
