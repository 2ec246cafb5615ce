/*
 * Relays each observed value to BadgeManager.updateBadge as an Int count, which the manager then
 * maps by badge mode; both type branches make the same call.
 */
package app.badge

import androidx.lifecycle.Observer
import com.torlanix.data.model.customui.type.BadgeMode
import widget.BadgeTarget

class BadgeCountObserver(
    private val owner: BadgeManager,
    private val badge: BadgeTarget,
    private val mode: BadgeMode,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            // A null or non-Int value throws at this cast.
            0 -> owner.updateBadge(badge = badge, mode = mode, value as Int)
            else -> owner.updateBadge(badge = badge, mode = mode, value as Int)
        }
    }
}
