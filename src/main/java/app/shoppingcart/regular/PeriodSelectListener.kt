package app.shoppingcart.regular

import app.shoppingcart.wrapper.RegularOrderWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import model.PeriodData

/**
 * The period picker's callback for a regular-order row: stores the picked period on the row and
 * redraws the row's view with it.
 */
class PeriodSelectListener(
    private val selectionHelper: PeriodSelectionHelper,
    private val wrapper: RegularOrderWrapper,
    private val view: RegularPurchaseView
) : (PeriodData) -> Unit {

    override fun invoke(period: PeriodData) {
        selectionHelper.select(wrapper, period)
        view.bind(wrapper)
    }
}
