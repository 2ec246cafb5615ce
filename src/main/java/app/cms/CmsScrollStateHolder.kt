package app.cms

import androidx.recyclerview.widget.RecyclerView

/**
 * A list's load-more watcher: once the list is scrolled to its end it asks for the next page, once
 * per list length, until [finishLoading] forgets the last request.
 */
abstract class CmsScrollStateHolder : RecyclerView.OnScrollListener() {

    /** The item count at the last request; -1 when none is pending. */
    private var requestedAt = -1

    abstract fun requestMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val count = recyclerView.adapter?.itemCount ?: 0
        if (dy <= 0 || count == requestedAt || recyclerView.canScrollVertically(1)) return
        requestedAt = count
        requestMore()
    }

    /** The list was (re)loaded; the next end of list asks again. */
    fun finishLoading() {
        requestedAt = -1
    }
}
