package countdown

/** Told the current time (epoch millis) on each tick of the [CountdownManager]. */
interface CountdownObserver {
    fun updateCountdown(timeMillis: Long)
}
