package scrollstate

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tabbar.TabBarController

/**
 * Scroll state of a paged product list: moves the tab bar with the scroll through
 * [tabBarController], and asks [listener] for the next page once the last rows come into view
 * (once per page, until [reset]).
 */
class CmsScrollStateController(
    private val listener: CmsScrollStateListener,
    private val tabBarController: TabBarController
) : RecyclerView.OnScrollListener() {

    /** A list that loads its next page when asked. */
    interface CmsScrollStateListener {
        fun onLoadMore()
    }

    private var lastRequestedCount = -1

    /** Forgets the page already asked for, for a list that starts again from its first page. */
    fun reset() {
        lastRequestedCount = -1
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        tabBarController.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = manager.itemCount
        val threshold = if (manager is GridLayoutManager) manager.spanCount * VISIBLE_THRESHOLD else VISIBLE_THRESHOLD
        if (count > 0 && count != lastRequestedCount && manager.findLastVisibleItemPosition() >= count - threshold) {
            lastRequestedCount = count
            listener.onLoadMore()
        }
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 4
    }
}
