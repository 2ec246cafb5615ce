/*
 * Applies observed values straight to a BadgeView: type 0 reads a Boolean that either sets an "N"
 * flag with state 1 or clears the label, and any other type reads an Int count.
 */
package app.badge

import androidx.lifecycle.Observer
import widget.BadgeTarget
import widget.BadgeView

class BadgeStateObserver(
    private val badge: BadgeTarget,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                if (value as Boolean) {
                    (badge as BadgeView).apply {
                        flag = "N"
                        state = 1
                        // applyState and invalidate come after flag and state are set, so the
                        // redraw uses the new values.
                        applyState()
                        invalidate()
                    }
                } else {
                    (badge as BadgeView).setLabel(null)
                }
            }
            else -> {
                (badge as BadgeView).setCount(value as Int)
            }
        }
    }
}
