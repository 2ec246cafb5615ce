package productsku

import android.text.Editable
import android.text.TextWatcher
import com.torlanix.product.sku.QtyLayout

/**
 * Takes a quantity typed into the SKU picker's field: a number is held between 1 and the limit
 * (the limit's toast when it is more) and set as the quantity. While [isWatching] is false (the
 * layout rewriting the text) input is ignored; [skipTextChange] tells the layout the field
 * already shows the new quantity.
 */
class QtyTextWatcher(private val layout: QtyLayout) : TextWatcher {

    var isWatching = true

    var skipTextChange = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!isWatching) return
        val typed = s?.toString()?.toIntOrNull() ?: return
        val max = layout.maxQty.value
        val qty = when {
            typed < 1 -> 1
            typed > max -> {
                layout.showMaxQtyToast(max)
                max
            }
            else -> typed
        }
        skipTextChange = qty == typed
        layout.qty.value = qty
    }
}
