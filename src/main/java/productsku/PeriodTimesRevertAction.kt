package productsku

import android.view.View
import com.torlanix.product.sku.RegularOrderTimesLayout
import kotlinx.coroutines.CoroutineScope

/**
 * A regular order's number of deliveries is out of bounds (below 2, or above [max] when it is not
 * 0): shows the layout's warning and puts the number back to the nearest bound.
 */
class PeriodTimesRevertAction(
    private val layout: RegularOrderTimesLayout,
    private val max: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RegularOrderTimesLayout.alarmTextOf(layout).visibility = View.VISIBLE
        val times = layout.periodTimes.value
        layout.periodTimes.value = if (times < 2) 2 else max
    }
}
