package args

import android.os.Bundle
import bundles.putArg

/**
 * Static form of [putArg] for callers written against its compiled default-argument entry: the
 * fifth argument is the omitted trailing argument (always null) and the sixth its default mask,
 * so neither changes what is written.
 */
object BundleArgWriter {

    @JvmStatic
    fun <T> putArgument(type: Class<T>, bundle: Bundle, value: T?, key: String, unused: Any?, defaultMask: Int) {
        type.putArg(bundle, value, key)
    }
}
