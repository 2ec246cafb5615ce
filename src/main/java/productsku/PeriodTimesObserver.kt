package productsku

import androidx.lifecycle.Observer
import com.torlanix.product.sku.RegularOrderTimesLayout

/** Shows a regular order's chosen number of deliveries in its layout (and checks its bounds). */
class PeriodTimesObserver(private val layout: RegularOrderTimesLayout) : Observer<Int> {

    override fun onChanged(value: Int) {
        RegularOrderTimesLayout.onPeriodTimesChanged(layout, value)
    }
}
