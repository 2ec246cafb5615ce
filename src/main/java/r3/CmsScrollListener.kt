package r3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks its [listener] for the next page when a downward scroll brings the list's last item into
 * view. No new request is made while a load runs: the owner marks a load with [onStateStart] and
 * its end with [onStateStop] (a request made here counts as started).
 */
class CmsScrollListener(private val listener: CmsScrollStateListener) : RecyclerView.OnScrollListener() {

    private var isLoading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || isLoading) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            isLoading = true
            listener.onLoadMore()
        }
    }

    fun onStateStart() {
        isLoading = true
    }

    fun onStateStop() {
        isLoading = false
    }

    /** The list owner, asked to load the next page. */
    interface CmsScrollStateListener {
        fun onLoadMore()
    }
}
