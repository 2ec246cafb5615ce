package app.shoppingcart.regular

import app.shoppingcart.wrapper.RegularOrderWrapper
import model.PeriodData

/**
 * Reads and writes the picked delivery period of a regular-order row; periods are matched by the
 * string form of their value.
 */
class PeriodSelectionHelper {

    /** The picked period as a picker item, or null when none is picked. */
    fun getSelectedPeriod(wrapper: RegularOrderWrapper): PeriodData? {
        val selected = wrapper.selectedPeriodValue ?: return null
        return wrapper.periodInfo.deliveryPeriodList
            .firstOrNull { it.periodValue.toString() == selected }
            ?.let { PeriodData(it.periodValue.toString(), it.periodName, true) }
    }

    /** Records the given picker item as the row's picked period. */
    fun select(wrapper: RegularOrderWrapper, period: PeriodData) {
        wrapper.selectedPeriodValue = period.value
    }
}
