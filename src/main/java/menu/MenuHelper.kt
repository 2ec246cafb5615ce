package menu

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.shareview.ShareActionProvider

/**
 * Adds the standard action-bar items to a screen's options menu.
 */
object MenuHelper {

    /** Adds [type]'s item, always shown as an action; the Share item's action provider is a [ShareActionProvider] (MenuItemCompat.getActionProvider gives it back). */
    @JvmStatic
    fun addMenuItem(activity: Activity, menu: Menu, type: MenuType): MenuItem {
        val item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, type.name)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        when (type) {
            MenuType.Share -> MenuItemCompat.setActionProvider(item, ShareActionProvider(activity))
        }
        return item
    }
}
