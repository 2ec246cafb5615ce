package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView scroll listener that hands every scroll event on to the wrapped [listener]; a null
 * listener makes it a no-op.
 */
class TabBarScrollListener(private val listener: RecyclerView.OnScrollListener?) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        listener?.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        listener?.onScrolled(recyclerView, dx, dy)
    }
}
