/*
 * Wraps a MenuItem as an ActionMenuItem and picks between the close and reload action views by
 * type. Both getters read the item again on each access. Any type other than TYPE_CLOSE is handled
 * as reload.
 */
package app.menu

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import app.actionmenu.ActionMenuItem
import app.reloadmenu.ReloadActionViewIds
import com.torlanix.base.menu.closeview.CloseActionProvider
import com.torlanix.base.menu.reloadview.ReloadActionProvider

/**
 * A wrapper of menu item
 */
class MenuItemWrapper(
    override val menuItem: MenuItem,
    private val type: Int
) : ActionMenuItem {
    companion object {
        const val TYPE_CLOSE = 0
        const val TYPE_RELOAD = 1
    }

    override val actionProvider: ActionProvider?
        get() {
            val provider = MenuItemCompat.getActionProvider(this.menuItem)
            return when (type) {
                // as? gives null when the item's provider is not of the expected class.
                TYPE_CLOSE -> provider as? CloseActionProvider
                else -> provider as? ReloadActionProvider
            }
        }

    override val icon: View?
        get() {
            // The item must have an action view, since the icon lookup runs on it directly.
            val actionView = this.menuItem.actionView
            return when (type) {
                TYPE_CLOSE -> actionView.findViewById(ActionViewIds.closeIconId)
                else -> actionView.findViewById(ReloadActionViewIds.reloadIconId)
            }
        }

}
