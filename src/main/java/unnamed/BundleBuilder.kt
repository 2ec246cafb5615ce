package unnamed

import android.os.Bundle

/** Builds a route's argument bundle holding a single string entry. */
object BundleBuilder {

    @JvmStatic
    fun of(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
