/*
 * One shared clock, created lazily on first read, reposts a single runnable on a main-thread
 * handler. Adding the first observer starts ticks a second later, and removing the last cancels
 * the pending tick.
 */
package countdown

import android.os.Handler
import android.os.Looper

/**
 * A once-a-second clock on the main thread for countdown texts: ticks while it has observers and
 * tells each the current time.
 */
class CountdownManager private constructor() {

    private val handler = Handler(Looper.getMainLooper())
    private val observers = mutableListOf<CountdownObserver>()

    private val tick = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()
            // Iterates a copy, so an observer may remove itself inside updateCountdown.
            observers.toList().forEach { it.updateCountdown(now) }
            if (observers.isNotEmpty()) {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    fun addObserver(observer: CountdownObserver) {
        // A duplicate is ignored, so no observer is told twice per tick.
        if (observer in observers) return
        observers.add(observer)
        if (observers.size == 1) {
            handler.postDelayed(tick, 1000L)
        }
    }

    fun removeObserver(observer: CountdownObserver) {
        observers.remove(observer)
        if (observers.isEmpty()) {
            handler.removeCallbacks(tick)
        }
    }

    companion object {
        val instance: CountdownManager by lazy { CountdownManager() }
    }
}
