package sidebar

import android.view.View
import app.event.StringRes2

/**
 * The tap on a category or custom-link row (expanding and collapsing is done by the row's own
 * click handler): reports the tap, then opens the row's page when it has no children. Shop
 * category rows ([isNCategory]) report under the category event, the others under the menu event.
 * [style] is the row's level (1 top, 2 child, 3 grandchild).
 */
class ChildCategoryClickListener(
    private val holder: SideBarAdapter.ChildCategoryViewHolder,
    private val style: Int,
    private val isNCategory: Boolean,
    private val view: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val listener = holder.navigationListener ?: return
        val position = holder.index
        val item = holder.categoryItems[position]
        val event = if (isNCategory) StringRes2.fa_side_bar_category else StringRes2.fa_side_bar_nav_menu
        listener.onAction(view.context.getString(event), null, item.sideBarTitle, null)
        if (item.nextList.isNullOrEmpty()) {
            listener.onNavigate(item.navigateName ?: "NonNavigation", item.bundle, position)
        }
    }
}
