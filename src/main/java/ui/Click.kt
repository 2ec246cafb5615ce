package ui

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] on a click of this view; clicks within [interval] ms of the last accepted one are
 * ignored.
 */
fun View.click(interval: Long, action: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            action()
        }
    }
}
