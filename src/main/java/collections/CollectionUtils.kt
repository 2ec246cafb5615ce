package collections

/**
 * The first element of a list the caller knows is not empty.
 */
object CollectionUtils {

    @JvmStatic
    fun <T> firstItem(list: List<T>): T = list[0]
}
