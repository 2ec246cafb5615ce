/*
 * Looks up the nav bar's root LinearLayout in the view's content view on each call, by its shared
 * view id.
 */
package app.category.navbar

import android.widget.LinearLayout
import app.event.ViewIds
import com.torlanix.category.navbar.CategoryNavBarView

class FindRootViewAction(val view: CategoryNavBarView) : () -> LinearLayout {

    override fun invoke(): LinearLayout {
        return view.contentView.findViewById(ViewIds.category_nav_bar_root_view)
    }
}
