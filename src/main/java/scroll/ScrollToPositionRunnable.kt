package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls [recyclerView] to [position] when run; posted so it runs after the pending layout.
 */
class ScrollToPositionRunnable(
    private val recyclerView: RecyclerView,
    private val position: Int
) : Runnable {
    override fun run() {
        recyclerView.scrollToPosition(position)
    }
}
