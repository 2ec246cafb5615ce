package app.actionmenu

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider

/** A toolbar menu item with an action view: the item, its action provider and the view's icon. */
interface ActionMenuItem {
    val menuItem: MenuItem
    val actionProvider: ActionProvider?
    val icon: View?
}
