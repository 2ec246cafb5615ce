/*
 * A tappable vertical panel shows or hides its shipping_fee_detail child, tracking whether it is
 * open in a private flag that expand and collapse keep in step with that child.
 */
package footer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import shoppingcart.R

/**
 * The cart footer's shipping fee panel: tapping it shows or hides its details
 * (shipping_fee_detail).
 */
class ShippingFeeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Starts false, so the first tap calls expand.
     */
    private var expanded = false

    init {
        orientation = VERTICAL
        setOnClickListener { if (expanded) collapse() else expand() }
    }

    fun isExpanded(): Boolean = expanded

    fun expand() {
        expanded = true
        // If no shipping_fee_detail child is found, only the flag changes.
        findViewById<View>(R.id.shipping_fee_detail)?.visibility = View.VISIBLE
    }

    fun collapse() {
        expanded = false
        findViewById<View>(R.id.shipping_fee_detail)?.visibility = View.GONE
    }
}
