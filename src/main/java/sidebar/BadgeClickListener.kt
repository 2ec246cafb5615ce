package sidebar

import android.view.View
import app.event.StringRes2
import app.sidebar.SideBarItem

/** A tap on the share-app row's badge does what a tap on the row does: opens the share dialog. */
class BadgeClickListener(
    private val holder: SideBarAdapter.BadgeItemViewHolder,
    private val item: SideBarItem,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = holder.navigationListener ?: return
        listener.onAction(v.context.getString(StringRes2.fa_side_bar_nav_menu), null, item.sideBarTitle, null)
        listener.onNavigate(item.navigateName ?: "NonNavigation", item.bundle, position)
    }
}
