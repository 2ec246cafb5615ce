package app.reflect.util

/**
 * Collection helpers for the class resolver.
 */
object ReflectCollections {
    fun <T> toList(items: Collection<T>): List<T> = items.toList()
}
