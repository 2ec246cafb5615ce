package app.customui

import android.view.View
import android.widget.TextView
import app.event.ViewIds

/**
 * Finds the name text under a side bar icon, in the icon's inflated layout.
 */
class SideBarNameViewProvider(private val owner: SideBarIconView) : () -> TextView {
    override fun invoke(): TextView =
        owner.contentView.findViewById<View>(ViewIds.icon_item_view_name) as TextView
}
