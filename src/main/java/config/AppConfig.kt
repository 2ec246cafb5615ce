package config

import android.net.Uri
import app.event.AppContextHolder
import com.google.gson.Gson
import com.torlanix.R
import settings.AppSettings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * App-wide configuration helpers: the shared Gson, the web host and the member web pages built
 * on it, and the date formatting the member and coupon screens use. `hosts`, `config` and
 * `instance` are this same object for callers that pass it along.
 */
object AppConfig {

    private const val DAY_MILLIS = 24L * 60L * 60L * 1000L

    @JvmField
    val gson: Gson = Gson()

    @JvmField
    val hosts: AppConfig = this

    @JvmField
    val config: AppConfig = this

    @JvmField
    val instance: AppConfig = this

    /** How many days a saved ad tracking id stays valid (see AdTrackingHelper). */
    const val value: Int = 1

    /** The shop's web host name, from the app's configuration. */
    @JvmStatic
    fun getHost(): String = AppSettings.getWebServerHostName()

    @JvmStatic
    fun getWebHost(): String = getHost()

    /** The shop's own domain, from the app's configuration. */
    @JvmStatic
    fun getDomain(): String = AppSettings.getShopDomain()

    val baseUrl: String
        @JvmName("baseUrlValue") get() = "https://" + getHost()

    @JvmStatic
    fun getBaseUrl(): String = baseUrl

    /** The web link of the sale page [salePageId], as sent with sale page events. */
    @JvmStatic
    fun formatSalePageId(salePageId: String): String = "$baseUrl/SalePage/Index/$salePageId"

    /** The path on the shop's domain that the app's share link (and its QR code) points at. */
    @JvmStatic
    fun getSuffix(): String = AppContextHolder.getAppResources().getString(R.string.config_app_share_path)

    @JvmStatic
    fun getTelriNexListV2Url(): String =
        "https://" + getHost() + "/V2/TelriNex/TelriNexList?&shopId=" + AppSettings.getShopId()

    @JvmStatic
    fun getLocationBookUrl(): String = "https://" + getHost() + "/MyAccount/LocationBooks"

    /** The member's address book page. */
    @JvmStatic
    fun getAddressBookUrl(): String =
        "https://" + getHost() + "/V2/MyAccount/AddressBooks?shopId=" + AppSettings.getShopId()

    /** The member's questions to the shop. */
    @JvmStatic
    fun getQuestionUrl(): String =
        "https://" + getHost() + "/V2/Question/QuestionList?shopId=" + AppSettings.getShopId()

    /** The page where the member asks the shop a new question. */
    @JvmStatic
    fun getQuestionInsertUrl(): String =
        "https://" + getHost() + "/V2/Question/QuestionInsert?shopId=" + AppSettings.getShopId()

    /** The member's regular (subscription) orders. */
    @JvmStatic
    fun getRegularOrderUrl(): String =
        "https://" + getHost() + "/V2/RegularOrder/RegularOrderList?shopId=" + AppSettings.getShopId()

    /** The shop's introduction page: the domain and the page number ("t") go in. */
    @JvmStatic
    fun getShopServiceIntroUrlFormat(): String = "https://%s/Shop/Introduce?t=%d"

    /**
     * The shop's introduction page number [page]; with [convert] it is asked for in [language]
     * (the app's language code).
     */
    @JvmStatic
    fun buildLink(language: String, page: Int, convert: Boolean): String {
        val link = String.format(getShopServiceIntroUrlFormat(), getHost(), page)
        return if (convert) "$link&lang=$language" else link
    }

    /** The web page where the member picks a favourite store. */
    @JvmStatic
    fun getBindingFavoriteLocationUrl(): String =
        "https://" + getHost() + "/V2/VipMember/FavoriteLocation?shopId=" + AppSettings.getShopId()

    /** The web page of the member zone's custom link group [groupName]. */
    @JvmStatic
    fun getGroupUrl(groupName: String?): String =
        "https://" + getHost() + "/V2/Group/" + Uri.encode(groupName ?: "") + "?shopId=" + AppSettings.getShopId()

    fun isPxEnabled(): Boolean = AppSettings.isPxEnabled()

    // --- dates ---

    /** The app's date pattern (e.g. yyyy/MM/dd). */
    @JvmStatic
    fun getDateFormat(): String = AppContextHolder.getAppResources().getString(R.string.date_format_yyyy_mm_dd)

    @JvmStatic
    @JvmOverloads
    fun formatDate(timeMillis: Long, pattern: String, timeZone: TimeZone = TimeZone.getDefault()): String {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        format.timeZone = timeZone
        return format.format(Date(timeMillis))
    }

    @JvmStatic
    fun formatTime(timeMillis: Long, pattern: String, timeZone: TimeZone): String =
        formatDate(timeMillis, pattern, timeZone)

    /** The date pattern coupon dates are read in: the string resource holding the app's date pattern. */
    @JvmStatic
    val dateFormatType: Int = R.string.date_format_yyyy_mm_dd

    /** The date pattern the string resource [patternRes] holds. */
    @JvmStatic
    fun getDatePattern(patternRes: Int): String = AppContextHolder.getAppResources().getString(patternRes)

    /** The time (ms) of a date written in the app's date pattern; ParseException when it isn't. */
    @JvmStatic
    fun parseDate(date: String): Long =
        SimpleDateFormat(getDatePattern(dateFormatType), Locale.getDefault()).parse(date)!!.time

    /** The start (00:00 local time) of the day holding timeMillis. */
    @JvmStatic
    fun truncateToDay(timeMillis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /** Whether timeMillis is still ahead of now by no more than the given number of days. */
    @JvmStatic
    fun isWithinDays(timeMillis: Long, days: Int): Boolean {
        val left = timeMillis - System.currentTimeMillis()
        return left in 0..(days * DAY_MILLIS)
    }

    @JvmStatic
    fun isWithin(timeMillis: Long, days: Int): Boolean = isWithinDays(timeMillis, days)

    /** Whether now lies in [startMillis, endMillis). */
    @JvmStatic
    fun isWithinPeriod(startMillis: Long, endMillis: Long): Boolean {
        val now = System.currentTimeMillis()
        return now in startMillis until endMillis
    }
}
