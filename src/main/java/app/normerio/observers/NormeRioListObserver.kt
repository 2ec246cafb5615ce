/*
 * Each change goes to the branch picked by the kind fixed at construction, with views looked up
 * anew in the fragment's current view.
 */
package app.normerio.observers

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.event.ViewIds
import app.resources.DrawableIds
import app.telremex.TelreMexAdapter
import com.torlanix.px.telremex.NormeRioListFragment
import com.torlanix.views.TorlanixEmptyView
import salepageitem.SalePageItem

/**
 * A list page's observers, one per [kind]: 0 the page's sale pages (into the list; none shows the
 * empty-category picture), 1 the first load's progress, 2 the first load's failure (the picture).
 */
class NormeRioListObserver<T>(
    private val fragment: NormeRioListFragment,
    private val kind: Int,
) : Observer<T> {

    override fun onChanged(value: T) {
        // Changes arriving while the fragment has no view are dropped.
        val view = fragment.view ?: return
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as PagedList<SalePageItem>
                (view.findViewById<RecyclerView>(ViewIds.recyclerview_sale_page_list).adapter as TelreMexAdapter).submitList(items)
                // An empty list shows the picture and a non-empty one hides it, so a failure
                // picture from kind 2 is cleared once items arrive.
                showEmpty(view, items.isEmpty())
            }
            // Only true shows the bar; false or null hides it.
            1 -> view.findViewById<View>(ViewIds.telremex_progress_bar).visibility = if (value == true) View.VISIBLE else View.GONE
            2 -> if (value == true) showEmpty(view, true)
        }
    }

    /**
     * Sets the image on every call, before the visibility.
     */
    private fun showEmpty(view: View, empty: Boolean) {
        val emptyView = view.findViewById<TorlanixEmptyView>(ViewIds.telremex_empty_img)
        emptyView.setEmptyImage(DrawableIds.bg_null_category)
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
