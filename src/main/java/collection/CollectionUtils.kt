package collection

/**
 * The first or last element of a list, or null when it is empty.
 */
object CollectionUtils {

    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = if (list.isEmpty()) null else list[0]

    @JvmStatic
    fun <T> lastOrNull(list: List<T>): T? = if (list.isEmpty()) null else list[list.size - 1]
}
