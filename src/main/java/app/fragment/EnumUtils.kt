package app.fragment

/** Looks an enum entry up by its name, as the server sends it; also tells whether location is on and hides the keyboard. */
object EnumUtils {
    @JvmStatic
    fun <T : Enum<T>> valueOfOrNull(name: String?, values: Array<T>): T? = values.firstOrNull { it.name == name }

    @JvmStatic
    fun <T : Enum<T>> fromValue(name: String?, values: Array<T>): T? = valueOfOrNull(name, values)

    /** The entry named [code]; else the "Unknown" entry, where the enum has one. */
    @JvmStatic
    fun <T : Enum<T>> fromCode(code: String?, values: Array<T>): T? =
        valueOfOrNull(code, values) ?: values.firstOrNull { it.name == "Unknown" }

    /** Whether the device's location service is on; false without a context. */
    @JvmStatic
    fun isLocationEnabled(context: android.content.Context?): Boolean {
        val manager = context?.getSystemService(android.content.Context.LOCATION_SERVICE) as? android.location.LocationManager
            ?: return false
        return androidx.core.location.LocationManagerCompat.isLocationEnabled(manager)
    }

    /** Hides the soft keyboard shown for [view]. */
    @JvmStatic
    fun hideKeyboard(context: android.content.Context?, view: android.view.View?) = keyboard.KeyboardUtils.hideKeyboard(context, view)
}
