package menu

import android.app.Activity
import android.view.ActionProvider
import android.view.Menu
import android.view.MenuItem
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.shareview.ShareActionProvider

/**
 * Adds the standard action-bar items to a screen's options menu.
 */
object MenuHelper {

    /** Adds [type]'s item, always shown as an action; the Share item's action provider is a [ShareActionProvider]. */
    @JvmStatic
    fun addMenuItem(activity: Activity, menu: Menu, type: MenuType): MenuItem {
        val item = ProviderMenuItem(menu.add(Menu.NONE, Menu.NONE, Menu.NONE, type.name))
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        when (type) {
            MenuType.Share -> item.actionProvider = ShareActionProvider(activity)
        }
        return item
    }

    /**
     * An AppCompat toolbar's menu items refuse framework action providers; this item keeps the
     * provider and shows the provider's action view in its place.
     */
    private class ProviderMenuItem(private val item: MenuItem) : MenuItem by item {
        private var provider: ActionProvider? = null

        override fun getActionProvider(): ActionProvider? = provider

        override fun setActionProvider(actionProvider: ActionProvider?): MenuItem {
            provider = actionProvider
            item.actionView = actionProvider?.onCreateActionView()
            return this
        }
    }
}
