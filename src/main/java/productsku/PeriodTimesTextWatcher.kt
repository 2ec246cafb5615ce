package productsku

import android.text.Editable
import android.text.TextWatcher
import com.torlanix.product.sku.RegularOrderTimesLayout

/**
 * Takes the number of deliveries typed for a regular order and sets it as the layout's period
 * times (the layout then checks its bounds). Ignored while [isWatching] is false; [skipTextChange]
 * tells the layout the field already shows the value.
 */
class PeriodTimesTextWatcher(private val layout: RegularOrderTimesLayout) : TextWatcher {

    var isWatching = true

    var skipTextChange = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!isWatching) return
        val typed = s?.toString()?.toIntOrNull() ?: return
        layout.periodTimes.value = typed
    }
}
