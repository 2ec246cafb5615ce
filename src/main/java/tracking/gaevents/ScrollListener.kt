package tracking.gaevents

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ui.TripleLayoutRecyclerView

/**
 * Slides a list's tab bar away while the list scrolls down and back while it scrolls up (through
 * the list's tab bar holder).
 */
class ScrollListener(private val listView: TripleLayoutRecyclerView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            listView.tabBarHolder.hideView(recyclerView.context)
        } else {
            listView.tabBarHolder.showView(recyclerView.context)
        }
    }
}
