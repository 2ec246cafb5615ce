package productsku

import androidx.lifecycle.Observer
import com.torlanix.product.sku.QtyLayout
import salepage.sku.SkuProperty

/**
 * Keeps the SKU picker's quantity layout up to date, by [kind]: 0 the chosen SKU (typing opens
 * once one is chosen), 1 the quantity limit (the buttons), 2 the quantity (the field and buttons).
 */
class QtyObserver(private val layout: QtyLayout, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> QtyLayout.onSelectedSkuChanged(layout, value as SkuProperty?)
            1 -> layout.updateButtons(layout.qty.value)
            else -> QtyLayout.onQtyChanged(layout, value as Int?)
        }
    }
}
