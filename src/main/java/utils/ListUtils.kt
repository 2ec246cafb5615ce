package utils

/**
 * Small list helpers.
 */
object ListUtils {

    /** A one-element list holding the given item. */
    @JvmStatic
    fun <T> toList(item: T): List<T> = listOf(item)
}
