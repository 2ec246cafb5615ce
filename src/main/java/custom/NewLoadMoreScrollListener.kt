package custom

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks [loadable] for the next page when a list scrolled down shows its last row.
 */
class NewLoadMoreScrollListener(private val loadable: Loadable) : RecyclerView.OnScrollListener() {

    /** A list (usually the parent screen of a tab) that can load its next page. */
    interface Loadable {
        fun loadMore()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
            loadable.loadMore()
        }
    }
}
