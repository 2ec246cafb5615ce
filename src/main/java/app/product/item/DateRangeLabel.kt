/*
 * Builds a product label. When both dates are set, the label is the DateFormatter text; otherwise
 * it is the count as digits. For example, count 3 with a null end date gives "3".
 */
package app.product.item

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.product.firstscreen.model.BookingDateType
import app.util.DateFormatter

class DateRangeLabel(val count: Int, val startDate: TorlanixDate?, val endDate: TorlanixDate?) {
    fun formatLabel(): String {
        return when (if (startDate != null && endDate != null) BookingDateType.RANGE else BookingDateType.EARLY) {
            BookingDateType.RANGE -> DateFormatter(startDate, endDate).toString()
            BookingDateType.EARLY -> "$count"
        }
    }
}
