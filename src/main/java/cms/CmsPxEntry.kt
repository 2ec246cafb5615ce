package cms

/**
 * One PX channel page of the shop's home, as the welcome page saves the retail store channels
 * (JSON in the PX preferences, read back through location.LocationManager): its channel, code,
 * tab title and colour, page type and CMS page id or hash code, and the service type it serves.
 * Every field has a default, so Gson fills an entry even when the saved JSON lacks a value.
 */
data class CmsPxEntry(
    val channel: String = "",
    val code: String = "",
    val title: String = "",
    val tabColor: String = "",
    val pageType: String = "",
    val pageId: Int = 0,
    val pageHashCode: String = "",
    val serviceType: String = ""
)
