package storetree

import android.view.View
import android.view.Window
import android.widget.ExpandableListView

/**
 * When the open city closes, no city is open any more and the window is resized to the rows now shown.
 */
class StoreTreeGroupCollapseListener(
    private val dialog: StoreTreeDialog,
    private val listView: ExpandableListView,
    private val adapter: StoreTreeAdapter,
    private val dialogView: View,
    private val window: Window,
) : ExpandableListView.OnGroupCollapseListener {

    override fun onGroupCollapse(groupPosition: Int) {
        if (adapter.expandedGroup == groupPosition) {
            adapter.expandedGroup = -1
        }
        dialog.updateWindowHeight(listView, adapter, dialogView, window, adapter.expandedGroup)
    }
}
