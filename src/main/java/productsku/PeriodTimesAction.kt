package productsku

import android.view.View
import com.torlanix.product.sku.RegularOrderTimesLayout
import kotlinx.coroutines.CoroutineScope

/** A regular order's number of deliveries is within bounds: hides the layout's warning. */
class PeriodTimesAction(private val layout: RegularOrderTimesLayout) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RegularOrderTimesLayout.alarmTextOf(layout).visibility = View.GONE
    }
}
