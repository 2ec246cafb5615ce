package r3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tabbar.TabBarController

/**
 * Watches a list's scrolling: every scroll moves the tab bar (through [tabBarController]), and
 * when a downward scroll brings the last item into view the listener is asked for more, once per
 * list length.
 */
class ScrollHelper(
    private val listener: CmsScrollStateListener,
    private val tabBarController: TabBarController
) : RecyclerView.OnScrollListener() {

    /** Item count at the last load-more request; -1 when none was made for the current list. */
    private var requestedAt = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        tabBarController.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        tabBarController.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        if (itemCount > 0 && itemCount != requestedAt &&
            layoutManager.findLastVisibleItemPosition() >= itemCount - 1
        ) {
            requestedAt = itemCount
            listener.onLoadMore()
        }
    }

    /** Forgets the last request, for a list that is reloaded. */
    fun reset() {
        requestedAt = -1
    }

    /** The list owner, asked to load the next page. */
    interface CmsScrollStateListener {
        fun onLoadMore()
    }
}
