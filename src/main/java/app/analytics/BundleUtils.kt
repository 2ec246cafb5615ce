package app.analytics

import android.os.Bundle

/** Small helpers for filling analytics event bundles. */
object BundleUtils {

    /** Puts [value] into [bundle] under [key] as a double. */
    @JvmStatic
    fun putDouble(value: Double, bundle: Bundle, key: String) {
        bundle.putDouble(key, value)
    }
}
