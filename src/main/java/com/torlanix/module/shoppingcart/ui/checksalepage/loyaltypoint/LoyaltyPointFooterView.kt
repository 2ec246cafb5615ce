/*
 * Shows one loyalty point row. setData stores the data, writes the points and discount into the
 * text, sets the check box and makes the row and its divider visible. Toggling the box afterwards
 * passes the checked state and the stored data's maxUsablePoint and discount to the callback given
 * to setOnDataChanged.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import loyalty.LoyaltyPointData
import shoppingcart.R
import java.math.BigDecimal

/**
 * The cart footer's loyalty point row: the usable points and their discount, with a switch to
 * use them; a change is reported as (used, points, discount). [dividerView] is the line above.
 */
class LoyaltyPointFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var dividerView: View? = null

    /**
     * Read at each toggle, so a toggle reports the points and discount of the latest setData.
     */
    private var data: LoyaltyPointData? = null
    private var onDataChanged: ((Boolean, BigDecimal, BigDecimal) -> Unit)? = null
    private val pointText: TextView
    private val useCheck: CheckBox

    init {
        LayoutInflater.from(context).inflate(R.layout.shoppingcart_loyalty_point_footer, this, true)
        pointText = findViewById(R.id.shoppingcart_loyalty_point_text)
        useCheck = findViewById(R.id.shoppingcart_loyalty_point_check)
        // Before the first setData there is no data, and a toggle reports nothing.
        useCheck.setOnCheckedChangeListener { _, checked ->
            val current = data ?: return@setOnCheckedChangeListener
            onDataChanged?.invoke(checked, current.maxUsablePoint, current.discount)
        }
    }

    fun setData(data: LoyaltyPointData) {
        this.data = data
        pointText.text = context.getString(
            R.string.shoppingcart_loyalty_point_use, data.maxUsablePoint.toPlainString(), data.discount.toPlainString()
        )
        // data is already stored, so when isUsed differs from the box's current state this fires
        // the listener and setData itself reports a change; the same state fires nothing.
        useCheck.isChecked = data.isUsed
        visibility = View.VISIBLE
        dividerView?.visibility = View.VISIBLE
    }

    fun setOnDataChanged(onDataChanged: (Boolean, BigDecimal, BigDecimal) -> Unit) {
        this.onDataChanged = onDataChanged
    }
}
