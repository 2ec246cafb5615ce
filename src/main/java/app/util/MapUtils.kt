package app.util

/** A new, empty map that keeps insertion order, for the named owner's entries. */
object MapUtils {
    @JvmStatic
    fun createMap(owner: Any?, name: String): MutableMap<Any?, Any?> = LinkedHashMap()
}
