package widget

import com.torlanix.settings.referee.LocationRefereeListFragment

/**
 * Posted on the referee store list: scrolls it so row [index] is in view.
 */
class SectionHeaderItem(
    private val fragment: LocationRefereeListFragment,
    private val index: Int
) : Runnable {
    override fun run() {
        fragment.listView.smoothScrollToPosition(index)
    }
}
