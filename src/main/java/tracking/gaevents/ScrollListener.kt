package tracking.gaevents

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ui.TripleLayoutRecyclerView

/**
 * Scrolling of a [TripleLayoutRecyclerView]: its tab bar (when it has one) slides out of sight by
 * its own height while the list scrolls down and back while it scrolls up.
 */
class ScrollListener(private val list: TripleLayoutRecyclerView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val tabBar = list.tabBarHolder.tabBar ?: return
        val hidden = -tabBar.height.toFloat()
        tabBar.translationY = (tabBar.translationY - dy).coerceIn(hidden, 0f)
    }
}
