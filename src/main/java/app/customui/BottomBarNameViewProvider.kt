package app.customui

import android.view.View
import android.widget.TextView
import app.event.ViewIds

/**
 * Finds the name text under a bottom bar icon, in the icon's inflated layout.
 */
class BottomBarNameViewProvider(private val owner: BottomBarIconView) : () -> TextView {
    override fun invoke(): TextView =
        owner.contentView.findViewById<View>(ViewIds.bottom_navigation_view_item_name) as TextView
}
