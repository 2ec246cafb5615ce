/*
 * Handler holding durationMs as whole seconds, truncated: 2500 ms gives 2.
 */
package app.timer

import android.os.Handler

class TimerHandler(val durationMs: Int): Handler() {

    var seconds: Int = durationMs / 1000

    init {
        updateSeconds()
    }

    fun updateSeconds() {
        seconds = durationMs / 1000
    }
}
