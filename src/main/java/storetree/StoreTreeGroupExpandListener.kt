package storetree

import android.view.View
import android.view.Window
import android.widget.ExpandableListView

/**
 * When a city opens, the city open before it closes (one city is open at a time) and the window is resized to the rows now shown.
 */
class StoreTreeGroupExpandListener(
    private val dialog: StoreTreeDialog,
    private val listView: ExpandableListView,
    private val adapter: StoreTreeAdapter,
    private val dialogView: View,
    private val window: Window,
) : ExpandableListView.OnGroupExpandListener {

    override fun onGroupExpand(groupPosition: Int) {
        val previous = adapter.expandedGroup
        if (previous != -1 && previous != groupPosition) {
            listView.collapseGroup(previous)
        }
        adapter.expandedGroup = groupPosition
        dialog.updateWindowHeight(listView, adapter, dialogView, window, groupPosition)
    }
}
