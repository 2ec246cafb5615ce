package storetree

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ExpandableListView
import com.torlanix.data.model.newo2o.CityAreaListRoot
import kotlin.math.min

/**
 * The store tree: the shop's cities, each expanding to its areas, with the city or area
 * [selectedId] / [selectedType] marked; picking one runs [onSelected] with its id and type.
 */
class StoreTreeDialog(
    val context: Context,
    val root: CityAreaListRoot,
    val selectedId: Int,
    val selectedType: String?,
    val onSelected: (Int, String?) -> Unit,
) {

    /**
     * Sizes [window] to the rows shown (the cities, and the areas of [expandedGroup] when it is
     * not -1), at most [MAX_HEIGHT_RATIO] of the screen height.
     */
    fun updateWindowHeight(
        listView: ExpandableListView,
        adapter: StoreTreeAdapter,
        dialogView: View,
        window: Window,
        expandedGroup: Int,
    ) {
        val maxHeight = (context.resources.displayMetrics.heightPixels * MAX_HEIGHT_RATIO).toInt()
        var height = dialogView.paddingTop + dialogView.paddingBottom
        for (group in 0 until adapter.groupCount) {
            height += measuredHeight(adapter.getGroupView(group, group == expandedGroup, null, listView))
            if (group == expandedGroup) {
                for (child in 0 until adapter.getChildrenCount(group)) {
                    height += measuredHeight(adapter.getChildView(group, child, false, null, listView))
                }
            }
            if (height >= maxHeight) break
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, min(height, maxHeight))
    }

    private fun measuredHeight(view: View): Int {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        return view.measuredHeight
    }

    companion object {
        private const val MAX_HEIGHT_RATIO = 0.5

        /** The store tree dialog last shown; a new one replaces it. */
        @JvmStatic
        var dialog: AlertDialog? = null
    }
}
