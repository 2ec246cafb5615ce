package com.torlanix.search.result.orderv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import app.event.LayoutIds
import app.event.ViewIds
import app.order.OrderTypeProvider
import app.search.order.OrderOptionClickListener
import app.search.order.OrderRadioButton
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.category.SalePageOrderType
import com.torlanix.category.SearchOrderType

/**
 * The sort-order sheet. [type] names the list that opens it: 0 the PX sale-page list (on its
 * online or store channel, [isOnline]), 1 the search result, 2 a tag category. Each order is an
 * [OrderRadioButton]; a tap on one goes to OrderOptionClickListener, which applies it through
 * [orderSelectedListener] and closes the sheet, and the close button only closes it.
 */
class OrderBottomSheetDialogFragment(val type: Int, val isOnline: Boolean) : NyBottomSheetDialogFragment() {

    /** The list's handler of a chosen order; OrderOptionClickListener tells the list by its kind. */
    var orderSelectedListener: Any? = null

    private var selectedOrderType: String? = null
    private var options: RadioGroup? = null

    fun setOnOrderSelectedListener(listener: Any?) {
        orderSelectedListener = listener
    }

    fun setListener(listener: Any?) {
        orderSelectedListener = listener
    }

    /** Checks the option whose order type is [orderType]; it may come before the views exist. */
    fun setSelectedOrderType(orderType: String) {
        selectedOrderType = orderType
        checkSelected()
    }

    fun setCurrentOrderType(orderType: String) = setSelectedOrderType(orderType)

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.order_bottom_sheet, container, false)
        view.findViewById<View>(ViewIds.order_sheet_close).setOnClickListener(OrderOptionClickListener(this, 1))
        val group = view.findViewById<RadioGroup>(ViewIds.order_sheet_options)
        val orders: Array<out OrderTypeProvider> = if (type == 1) SearchOrderType.values() else SalePageOrderType.values()
        for (order in orders) {
            val button = OrderRadioButton(requireContext())
            button.id = View.generateViewId()
            button.data = order
            button.setButtonText(order.getOrderTypeString().orEmpty())
            button.setOnClickListener(OrderOptionClickListener(this, 0))
            group.addView(button)
        }
        options = group
        checkSelected()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        options = null
    }

    private fun checkSelected() {
        val group = options ?: return
        for (i in 0 until group.childCount) {
            val button = group.getChildAt(i) as OrderRadioButton
            button.isChecked = button.data?.getOrderType() == selectedOrderType
        }
    }
}
