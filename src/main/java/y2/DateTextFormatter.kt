package y2

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date text of a time span, such as a promotion's "start ~ end". */
object DateTextFormatter {
    /**
     * [extraText], when given, stands in for the dates; [dateOnly] leaves the time of day out.
     */
    @JvmStatic
    fun getDateIntervalText(context: Context, startTime: Long, endTime: Long, extraText: String?, dateOnly: Boolean): String {
        if (!extraText.isNullOrBlank()) return extraText
        val format = SimpleDateFormat(if (dateOnly) "yyyy/MM/dd" else "yyyy/MM/dd HH:mm", Locale.getDefault())
        return format.format(Date(startTime)) + " ~ " + format.format(Date(endTime))
    }
}
