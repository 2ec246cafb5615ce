package app.util

import android.content.Context
import android.text.format.DateUtils
import android.widget.Toast
import app.event.AppContextHolder
import com.torlanix.data.model.gson.TorlanixDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Display text for dates: a date or a start~end range formatted as "yyyy/MM/dd" (optionally
 * with the time, without the year, or as today/yesterday), plus the static date, toast, version,
 * screen-width and image-url helpers its callers reach through this name.
 */
class DateFormatter @JvmOverloads constructor(
    private val startTime: Long,
    private val endTime: Long? = null
) {

    /** The one date [date] holds. */
    constructor(date: TorlanixDate) : this(date.timeLong)

    /** The range from [startDate] to [endDate]; a missing end gives the start date alone. */
    constructor(startDate: TorlanixDate?, endDate: TorlanixDate?) : this(startDate?.timeLong ?: 0L, endDate?.timeLong)

    /** Adds the time of day ("HH:mm") after the date. */
    @JvmField
    var includeTime: Boolean = false

    var withTime: Boolean
        get() = includeTime
        set(value) { includeTime = value }

    var showTime: Boolean
        get() = includeTime
        set(value) { includeTime = value }

    var showYear: Boolean = true

    /** Today and yesterday are written as such, in the device language. */
    var useRelativeDay: Boolean = false

    /** Plain "yyyy/MM/dd". */
    fun applyDefaultFormat() {
        showYear = true
        includeTime = false
        useRelativeDay = false
    }

    /** "yyyy/MM/dd HH:mm". */
    fun applyTimePattern() {
        showYear = true
        includeTime = true
        useRelativeDay = false
    }

    private fun formatOne(time: Long): String {
        // Today or yesterday: "Today" / "Yesterday" from the platform, in the device language.
        if (useRelativeDay && (DateUtils.isToday(time) || DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS))) {
            val day = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS)
            return if (includeTime) "$day ${format(Date(time), TIME_PATTERN)}" else day.toString()
        }
        val datePattern = if (showYear) DATE_PATTERN else MONTH_DAY_PATTERN
        val pattern = if (includeTime) "$datePattern $TIME_PATTERN" else datePattern
        return format(Date(time), pattern)
    }

    /** One date, or "start ~ end" for a range. */
    override fun toString(): String {
        val end = endTime ?: return formatOne(startTime)
        return formatOne(startTime) + " ~ " + formatOne(end)
    }

    companion object {
        private const val DATE_PATTERN = "yyyy/MM/dd"
        private const val MONTH_DAY_PATTERN = "MM/dd"
        private const val TIME_PATTERN = "HH:mm"
        private const val DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss"

        @JvmStatic
        fun format(date: Date, pattern: String): String =
            SimpleDateFormat(pattern, Locale.getDefault()).format(date)

        /** The current time as "yyyy/MM/dd HH:mm:ss". */
        @JvmStatic
        fun format(): String = format(Date(), DATE_TIME_PATTERN)

        /** Strips the scheme so callers can put their own in front ("https:" + "//host/path"). */
        @JvmStatic
        fun normalizeUrl(url: String?): String {
            if (url == null) return ""
            val colon = url.indexOf("//")
            return if (colon > 0 && url.substring(0, colon).endsWith(":")) url.substring(colon) else url
        }

        /** The application context of [context], for work that may outlive the screen. */
        @JvmStatic
        fun forContext(context: Context): Context = context.applicationContext

        @JvmStatic
        fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

        @JvmStatic
        fun getAppVersionName(): String {
            val context = AppContextHolder.getContext()
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        }

        @JvmStatic
        fun showToast(context: Context?, message: CharSequence?) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun show(context: Context?, message: CharSequence?) = showToast(context, message)
    }
}
