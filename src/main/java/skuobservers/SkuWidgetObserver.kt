package skuobservers

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.torlanix.product.sku.QtyLayout
import com.torlanix.product.sku.RegularOrderTimesLayout
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import productsku.ProductSkuView
import regularorder.RegularOrderOptionSet
import app.sku.ProductSkuOptionWrapper
import skuviewmodel.ConfirmButtonState

/**
 * Updates the SKU picker's widgets: either the confirm area (a sold-out SKU hides the confirm
 * button and quantity and shows the sold-out text) or a regular order's periods (passes them on
 * to [periodOptions]; the periods and delivery times show only for a regular buy).
 */
class SkuWidgetObserver private constructor(
    private val view: ProductSkuView,
    private val confirmButton: Button?,
    private val soldOutText: TextView?,
    private val qtyLayout: QtyLayout?,
    private val periodOptionView: ProductSkuOptionView?,
    private val timesLayout: RegularOrderTimesLayout?,
    private val periodOptions: MediatorLiveData<List<ProductSkuOptionWrapper>>?,
) : Observer<Any?> {

    constructor(confirmButton: Button, view: ProductSkuView, soldOutText: TextView, qtyLayout: QtyLayout) :
        this(view, confirmButton, soldOutText, qtyLayout, null, null, null)

    constructor(
        view: ProductSkuView,
        periodOptionView: ProductSkuOptionView,
        timesLayout: RegularOrderTimesLayout,
        periodOptions: MediatorLiveData<List<ProductSkuOptionWrapper>>,
    ) : this(view, null, null, null, periodOptionView, timesLayout, periodOptions)

    override fun onChanged(value: Any?) {
        if (confirmButton != null) {
            val soldOut = value == ConfirmButtonState.SoldOut
            confirmButton.visibility = if (soldOut) View.GONE else View.VISIBLE
            qtyLayout?.visibility = if (soldOut) View.GONE else View.VISIBLE
            soldOutText?.visibility = if (soldOut) View.VISIBLE else View.GONE
            return
        }
        val set = value as RegularOrderOptionSet?
        periodOptions?.value = set?.periodOptions.orEmpty()
        val visibility = if (set?.isPeriodVisible == true) View.VISIBLE else View.GONE
        periodOptionView?.visibility = visibility
        timesLayout?.visibility = visibility
    }
}
