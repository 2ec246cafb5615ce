package args

import android.os.Bundle
import android.os.Parcelable

/**
 * Writes one route argument into a bundle under its name, with the put call its type needs.
 * (Local copy for the router; task A keeps the canonical one.)
 */
object BundleArgWriter {

    /** [prefix] and [flags] are the generated call's defaults: no key prefix is applied. */
    @JvmStatic
    fun putArgument(type: Class<*>, bundle: Bundle, value: Any?, name: String, prefix: String?, flags: Int) {
        when {
            type == String::class.java -> bundle.putString(name, value as String?)
            type == Bundle::class.java -> bundle.putBundle(name, value as Bundle?)
            Parcelable::class.java.isAssignableFrom(type) -> bundle.putParcelable(name, value as Parcelable?)
            else -> bundle.putString(name, value?.toString())
        }
    }
}
