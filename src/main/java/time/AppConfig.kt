package time

/**
 * The clock the payment promotions are checked against.
 */
object AppConfig {
    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
}
