package app.analytics

/** The clock the tracking events are stamped with. */
class TimeProvider {

    /** Now, in milliseconds since the epoch. */
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
