package uiutil

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes on a tap ([onDebouncedClick]) only when [interval] ms have gone by
 * since the last one it passed on.
 */
abstract class DebouncedClickListener(private val interval: Long) : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onDebouncedClick(view: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return
        lastClickTime = now
        onDebouncedClick(v)
    }
}
