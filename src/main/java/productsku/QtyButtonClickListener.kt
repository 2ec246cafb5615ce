package productsku

import android.view.View
import com.torlanix.product.sku.QtyLayout

/**
 * The SKU picker's plus ([kind] 0) and minus (1) buttons. Without a chosen SKU they ask for one;
 * plus stops at the limit with its toast, minus at 1.
 */
class QtyButtonClickListener(private val layout: QtyLayout, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (layout.selectedSkuProperty.value == null) {
            layout.showChooseToast()
            return
        }
        val qty = layout.qty.value
        if (kind == 0) {
            val max = layout.maxQty.value
            if (qty < max) layout.qty.value = qty + 1 else layout.showMaxQtyToast(max)
        } else if (qty > 1) {
            layout.qty.value = qty - 1
        }
    }
}
