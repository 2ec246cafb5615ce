package datetime

/**
 * A date and time from the shop GraphQL API (its DateTime scalar), held as epoch milliseconds.
 */
data class ApiDateTime(private val millis: Long) {
    fun toMillis(): Long = millis

    /** The same epoch milliseconds, under the name the sale-page review mapping reads. */
    fun getTimeMillis(): Long = millis

    /** The same epoch milliseconds, under the name the promotion banner reads. */
    fun getTimeInMillis(): Long = millis
}
