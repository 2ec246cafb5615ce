package com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.event.R
import app.fragment.ViewBinder
import app.shoppingcart.regular.PeriodSelectionHelper
import app.shoppingcart.wrapper.RegularOrderWrapper

/**
 * The regular-order (subscription) block of a cart row: shows the picked delivery period. The
 * period text is what the period picker's click listener (CmsActionClickListener) is set on.
 */
class RegularPurchaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val periodText: TextView by ViewBinder.bindView(this, R.id.shoppingcart_regular_purchase_period)

    init {
        View.inflate(context, R.layout.shoppingcart_regular_purchase_view, this)
    }

    /** Shows the row's picked period (the picker's title when none is picked yet). */
    fun bind(wrapper: RegularOrderWrapper) {
        periodText.text = PeriodSelectionHelper().getSelectedPeriod(wrapper)?.label
            ?: context.getString(R.string.shoppingcart_regular_order_select_period)
    }
}
