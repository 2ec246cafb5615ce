package w1

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import com.torlanix.base.menu.MenuType
import menu.MenuHelper

/**
 * Adds a screen's standard action-bar items (see [MenuHelper]); the Share item carries a share
 * action provider.
 */
object MenuActionProviders {

    @JvmStatic
    fun addMenuItem(activity: Activity, menu: Menu, type: MenuType): MenuItem =
        MenuHelper.addMenuItem(activity, menu, type)

    /** Same as [addMenuItem]. */
    @JvmStatic
    fun createProvider(activity: Activity, menu: Menu, type: MenuType): MenuItem = addMenuItem(activity, menu, type)
}
