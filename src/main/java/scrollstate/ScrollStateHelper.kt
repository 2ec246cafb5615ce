package scrollstate

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Watches a list's scrolling: when a downward scroll brings the last item into view it asks the
 * listener for more, once per list length; every scroll is also passed on to the optional tab-bar
 * listener.
 */
open class ScrollStateHelper(
    private val listener: CmsScrollStateListener,
    private val tabBarListener: RecyclerView.OnScrollListener?
) : RecyclerView.OnScrollListener() {

    /** Item count at the last load-more request; -1 when none was made for the current list. */
    private var requestedAt = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        tabBarListener?.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        tabBarListener?.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        if (itemCount > 0 && itemCount != requestedAt &&
            layoutManager.findLastVisibleItemPosition() >= itemCount - 1
        ) {
            requestedAt = itemCount
            listener.loadMore()
        }
    }

    /** Forgets the last request, for a list that is cleared or reloaded. */
    fun clear() {
        requestedAt = -1
    }

    /** The list owner, asked to load the next page. */
    fun interface CmsScrollStateListener {
        fun loadMore()
    }
}
