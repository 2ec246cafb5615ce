package datetime

/**
 * Date checks on epoch-millisecond times.
 */
object DateUtils {

    /** Whether now lies between [start] and [end] (both inclusive). */
    @JvmStatic
    fun isInPeriod(start: Long, end: Long): Boolean {
        val now = System.currentTimeMillis()
        return now in start..end
    }
}
