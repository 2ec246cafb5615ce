package timeutil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The current time as the "yyyy/MM/dd HH:mm:ss" text the present-status API takes.
 */
object DateFormatter {

    @JvmStatic
    fun formatNow(): String = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(Date())
}
