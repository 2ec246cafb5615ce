package staffsearch

import com.torlanix.ixrorix.order.DropdownLayout

/**
 * Told once a dropdown has finished closing (or at once when it was already closed).
 */
interface DropdownDismissHandler : DropdownLayout.DismissListener {
    fun onDismissed()
}
