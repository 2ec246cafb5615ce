package tracking

/**
 * Remembers, for the app's run, on which pages (by name) the location alerts were already shown,
 * so each page shows its GPS-service alert and its permission rationale at most once.
 */
class PageTracker private constructor() {

    /** Pages that showed the "location service is off" alert. */
    val serviceAlertShownPages: MutableMap<String, Boolean> = HashMap()

    /** Pages that showed the location permission rationale. */
    val permissionAlertShownPages: MutableMap<String, Boolean> = HashMap()

    fun hasShownServiceAlert(page: String): Boolean = serviceAlertShownPages[page] == true

    fun hasShownPermissionAlert(page: String): Boolean = permissionAlertShownPages[page] == true

    /** Whether [page] already showed its GPS-service alert. */
    fun hasShown(page: String): Boolean = hasShownServiceAlert(page)

    companion object {
        private val instance = PageTracker()

        @JvmStatic
        fun getInstance(): PageTracker = instance
    }
}
