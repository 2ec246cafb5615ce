package app.config

import app.R
import config.AppConfig

/**
 * The date patterns the reward point lists format with: the full date of [AppConfig] and the
 * short month/day pattern's string resource.
 */
object DateFormatConfig {

    @JvmStatic
    fun getDateFormat(): String = AppConfig.getDateFormat()

    @JvmStatic
    fun dateFormat(): String = getDateFormat()

    @JvmStatic
    fun defaultPattern(): String = getDateFormat()

    @JvmField
    val shortDateFormatResId: Int = R.string.date_format_mm_dd
}
