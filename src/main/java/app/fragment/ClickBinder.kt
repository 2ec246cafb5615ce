package app.fragment

import android.os.SystemClock
import android.view.View

/**
 * Binds click listeners that ignore repeated taps: a click within the interval after the last
 * handled one on the same view is dropped.
 */
object ClickBinder {

    private const val DEFAULT_INTERVAL_MILLIS = 1000L

    @JvmStatic
    fun bind(view: View, intervalMillis: Long, listener: (View) -> Unit) {
        var lastClickAt = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClickAt == 0L || now - lastClickAt >= intervalMillis) {
                lastClickAt = now
                listener(it)
            }
        }
    }

    @JvmStatic
    fun bind(view: View, listener: View.OnClickListener) =
        bind(view, DEFAULT_INTERVAL_MILLIS) { listener.onClick(it) }

    @JvmStatic
    fun setThrottledClickListener(view: View, intervalMillis: Long, listener: (View) -> Unit) =
        bind(view, intervalMillis, listener)
}
