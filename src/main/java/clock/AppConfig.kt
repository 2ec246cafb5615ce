package clock

/**
 * The clock the settings screen reads the current time from.
 */
object AppConfig {
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getCurrentTimeMillis(): Long = currentTimeMillis()
}
