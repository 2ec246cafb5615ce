package bundles

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Writes value into bundle under key, choosing the Bundle method from the declared type: String,
 * Bundle and Parcelable types get their own methods, and everything else that is Serializable
 * (boxed and primitive numbers, Boolean, enums) is stored as Serializable. A null value is stored
 * as a null entry under key.
 */
fun <T> Class<T>.putArg(bundle: Bundle, value: T?, key: String) {
    when {
        this == String::class.java -> bundle.putString(key, value as String?)
        Bundle::class.java.isAssignableFrom(this) -> bundle.putBundle(key, value as Bundle?)
        Parcelable::class.java.isAssignableFrom(this) -> bundle.putParcelable(key, value as Parcelable?)
        isPrimitive || Serializable::class.java.isAssignableFrom(this) ->
            bundle.putSerializable(key, value as Serializable?)
        else -> throw IllegalArgumentException("${this.name} can not be put into a Bundle")
    }
}

/**
 * Reads the entry under key as type; null when the key is absent or holds null.
 */
fun <T> Bundle.getArg(type: Class<T>, key: String): T? {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    return (type as Class<Any>).kotlin.javaObjectType.cast(get(key)) as T?
}
